/*
 * Maps SendMessageBean objects to and from the `SendMessageBean` table for DBFlow. Each static
 * Property names one of the seven columns for query building, and getProperty resolves a name to
 * one of them. The binding and loading methods touch the model's package-private fields directly,
 * which works because both classes share a package. These methods follow the column order of
 * ALL_COLUMN_PROPERTIES. Rows are matched by message_id alone.
 */
package com.example.han56.smallschool.Bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class SendMessageBean_Table extends ModelAdapter<SendMessageBean> {

  public static final Property<Integer> message_id =
      new Property<Integer>(SendMessageBean.class, "message_id");

  public static final Property<String> target_id =
      new Property<String>(SendMessageBean.class, "target_id");

  public static final Property<String> my_id =
      new Property<String>(SendMessageBean.class, "my_id");

  public static final Property<String> my_pushId =
      new Property<String>(SendMessageBean.class, "my_pushId");

  public static final Property<String> content =
      new Property<String>(SendMessageBean.class, "content");

  public static final Property<String> state =
      new Property<String>(SendMessageBean.class, "state");

  public static final Property<Integer> who =
      new Property<Integer>(SendMessageBean.class, "who");

  /**
   * The order matches the insert column list and bind indexes 1 to 7.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{message_id,target_id,my_id,my_pushId,content,state,who};

  public SendMessageBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SendMessageBean> getModelClass() {
    return SendMessageBean.class;
  }

  @Override
  public final String getTableName() {
    return "`SendMessageBean`";
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as "who" becomes "`who`" before matching. Unknown names throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`message_id`": {
        return message_id;
      }
      case "`target_id`": {
        return target_id;
      }
      case "`my_id`": {
        return my_id;
      }
      case "`my_pushId`": {
        return my_pushId;
      }
      case "`content`": {
        return content;
      }
      case "`state`": {
        return state;
      }
      case "`who`": {
        return who;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SendMessageBean newInstance() {
    return new SendMessageBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SendMessageBean model) {
    // message_id and who are ints and are written as they are. A null String field stores NULL for
    // its column.
    values.put("`message_id`", model.message_id);
    values.put("`target_id`", model.target_id != null ? model.target_id : null);
    values.put("`my_id`", model.my_id != null ? model.my_id : null);
    values.put("`my_pushId`", model.my_pushId != null ? model.my_pushId : null);
    values.put("`content`", model.content != null ? model.content : null);
    values.put("`state`", model.state != null ? model.state : null);
    values.put("`who`", model.who);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SendMessageBean model, int start) {
    // Indexes shift by start. With start 0, message_id fills placeholder 1 and who fills 7; with
    // start 7 they use 8 to 14.
    statement.bindLong(1 + start, model.message_id);
    // A null String binds NULL explicitly rather than skipping the index, so later indexes stay
    // aligned.
    if (model.target_id != null) {
      statement.bindString(2 + start, model.target_id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.my_id != null) {
      statement.bindString(3 + start, model.my_id);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.my_pushId != null) {
      statement.bindString(4 + start, model.my_pushId);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.content != null) {
      statement.bindString(5 + start, model.content);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.state != null) {
      statement.bindString(6 + start, model.state);
    } else {
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.who);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SendMessageBean model) {
    // Binds with no offset, filling the seven placeholders of the insert statement.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SendMessageBean`(`message_id`,`target_id`,`my_id`,`my_pushId`,`content`,`state`,`who`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // message_id is the only key, and no foreign keys are declared.
    return "CREATE TABLE IF NOT EXISTS `SendMessageBean`(`message_id` INTEGER,`target_id` TEXT,`my_id` TEXT,`my_pushId` TEXT,`content` TEXT,`state` TEXT,`who` INTEGER, PRIMARY KEY(`message_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SendMessageBean model) {
    // A missing or NULL message_id loads as 0.
    int indexmessage_id = cursor.getColumnIndex("message_id");
    if(indexmessage_id != -1 && !cursor.isNull(indexmessage_id)) {
      model.message_id = cursor.getInt(indexmessage_id);
    } else {
      model.message_id = 0;
    }
    int indextarget_id = cursor.getColumnIndex("target_id");
    // Each String field loads as null when its column is absent or NULL.
    if(indextarget_id != -1 && !cursor.isNull(indextarget_id)) {
      model.target_id = cursor.getString(indextarget_id);
    } else {
      model.target_id = null;
    }
    int indexmy_id = cursor.getColumnIndex("my_id");
    if(indexmy_id != -1 && !cursor.isNull(indexmy_id)) {
      model.my_id = cursor.getString(indexmy_id);
    } else {
      model.my_id = null;
    }
    int indexmy_pushId = cursor.getColumnIndex("my_pushId");
    if(indexmy_pushId != -1 && !cursor.isNull(indexmy_pushId)) {
      model.my_pushId = cursor.getString(indexmy_pushId);
    } else {
      model.my_pushId = null;
    }
    int indexcontent = cursor.getColumnIndex("content");
    if(indexcontent != -1 && !cursor.isNull(indexcontent)) {
      model.content = cursor.getString(indexcontent);
    } else {
      model.content = null;
    }
    int indexstate = cursor.getColumnIndex("state");
    if(indexstate != -1 && !cursor.isNull(indexstate)) {
      model.state = cursor.getString(indexstate);
    } else {
      model.state = null;
    }
    int indexwho = cursor.getColumnIndex("who");
    // A missing or NULL who becomes 0, which equals MYSEND.
    if(indexwho != -1 && !cursor.isNull(indexwho)) {
      model.who = cursor.getInt(indexwho);
    } else {
      model.who = 0;
    }
  }

  @Override
  public final boolean exists(SendMessageBean model, DatabaseWrapper wrapper) {
    // Counts rows with the model's message_id; any count above zero means the row exists.
    return SQLite.selectCountOf()
    .from(SendMessageBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SendMessageBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only message_id forms the clause, so equal ids match the same row.
    clause.and(message_id.eq(model.message_id));
    return clause;
  }
}
