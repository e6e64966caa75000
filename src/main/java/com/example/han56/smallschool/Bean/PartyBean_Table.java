/*
 * Maps PartyBean objects to rows of the PartyBean SQLite table through DBFlow's ModelAdapter,
 * reading and writing the bean's fields directly instead of through getters. The eight columns
 * appear in one fixed order in ALL_COLUMN_PROPERTIES, the insert SQL, the placeholder numbers in
 * bindToInsertStatement and the cursor loader, so these must change together. The primary key is
 * the string id, which exists and getPrimaryConditionClause use to find a stored party. Every
 * column except back_image is TEXT and may hold NULL.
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

public final class PartyBean_Table extends ModelAdapter<PartyBean> {

  /**
   * TEXT primary key, and the only column in the primary-key clause.
   */
  public static final Property<String> id = new Property<String>(PartyBean.class, "id");

  public static final Property<Integer> back_image = new Property<Integer>(PartyBean.class, "back_image");

  public static final Property<String> party_name = new Property<String>(PartyBean.class, "party_name");

  public static final Property<String> party_direction = new Property<String>(PartyBean.class, "party_direction");

  public static final Property<String> party_location = new Property<String>(PartyBean.class, "party_location");

  public static final Property<String> count = new Property<String>(PartyBean.class, "count");

  public static final Property<String> launcher = new Property<String>(PartyBean.class, "launcher");

  public static final Property<String> jianshu = new Property<String>(PartyBean.class, "jianshu");

  /**
   * Ordered like the insert column list, with id first and jianshu last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,back_image,party_name,party_direction,party_location,count,launcher,jianshu};

  public PartyBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PartyBean> getModelClass() {
    return PartyBean.class;
  }

  @Override
  public final String getTableName() {
    return "`PartyBean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted before the switch, so a bare or backtick-quoted column name both match; a
    // name from another table falls through to the exception.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`back_image`":
        return back_image;
      case "`party_name`":
        return party_name;
      case "`party_direction`":
        return party_direction;
      case "`party_location`":
        return party_location;
      case "`count`":
        return count;
      case "`launcher`":
        return launcher;
      case "`jianshu`":
        return jianshu;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final PartyBean newInstance() {
    return new PartyBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PartyBean model) {
    // A null id is stored as a null value rather than left out, so the key column is always
    // present in the values.
    String refid=model.id;
    values.put("`id`", refid != null ? refid : null);
    // back_image is an int, so it is always written as a number.
    values.put("`back_image`", model.back_image);
    String refparty_name=model.party_name;
    values.put("`party_name`", refparty_name != null ? refparty_name : null);
    String refparty_direction=model.party_direction;
    values.put("`party_direction`", refparty_direction != null ? refparty_direction : null);
    String refparty_location=model.party_location;
    values.put("`party_location`", refparty_location != null ? refparty_location : null);
    String refcount=model.count;
    values.put("`count`", refcount != null ? refcount : null);
    String reflauncher=model.launcher;
    values.put("`launcher`", reflauncher != null ? reflauncher : null);
    String refjianshu=model.jianshu;
    values.put("`jianshu`", refjianshu != null ? refjianshu : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PartyBean model, int start) {
    // With start 0, id takes placeholder 1 and jianshu placeholder 8; a larger start shifts all
    // eight positions by the same amount.
    String refid=model.id;
    if (refid != null) {
      statement.bindString(1 + start, refid);
    } else {
      statement.bindNull(1 + start);
    }
    // bindLong takes the int back_image widened to long.
    statement.bindLong(2 + start, model.back_image);
    String refparty_name=model.party_name;
    if (refparty_name != null) {
      statement.bindString(3 + start, refparty_name);
    } else {
      statement.bindNull(3 + start);
    }
    String refparty_direction=model.party_direction;
    if (refparty_direction != null) {
      statement.bindString(4 + start, refparty_direction);
    } else {
      statement.bindNull(4 + start);
    }
    String refparty_location=model.party_location;
    if (refparty_location != null) {
      statement.bindString(5 + start, refparty_location);
    } else {
      statement.bindNull(5 + start);
    }
    String refcount=model.count;
    if (refcount != null) {
      statement.bindString(6 + start, refcount);
    } else {
      statement.bindNull(6 + start);
    }
    String reflauncher=model.launcher;
    if (reflauncher != null) {
      statement.bindString(7 + start, reflauncher);
    } else {
      statement.bindNull(7 + start);
    }
    String refjianshu=model.jianshu;
    if (refjianshu != null) {
      statement.bindString(8 + start, refjianshu);
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PartyBean model) {
    // Binds at offset 0, which lines up directly with the placeholders of
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight columns and eight placeholders, in the order bindToInsertStatement binds them.
    return "INSERT INTO `PartyBean`(`id`,`back_image`,`party_name`,`party_direction`,`party_location`,`count`,`launcher`,`jianshu`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // count is declared TEXT to match its String field, so SQL compares its values as strings: for
    // example, '10' sorts before '9'.
    return "CREATE TABLE IF NOT EXISTS `PartyBean`(`id` TEXT,`back_image` INTEGER,`party_name` TEXT,`party_direction` TEXT,`party_location` TEXT,`count` TEXT,`launcher` TEXT,`jianshu` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PartyBean model) {
    // A missing column (index -1) or SQL NULL sets the field to null, or to 0 for back_image.
    // Loading a partial query into an existing model therefore clears the fields that were not
    // selected instead of keeping their old values.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_back_image = cursor.getColumnIndex("back_image");
    if (index_back_image != -1 && !cursor.isNull(index_back_image)) {
      model.back_image = cursor.getInt(index_back_image);
    } else {
      model.back_image = 0;
    }
    int index_party_name = cursor.getColumnIndex("party_name");
    if (index_party_name != -1 && !cursor.isNull(index_party_name)) {
      model.party_name = cursor.getString(index_party_name);
    } else {
      model.party_name = null;
    }
    int index_party_direction = cursor.getColumnIndex("party_direction");
    if (index_party_direction != -1 && !cursor.isNull(index_party_direction)) {
      model.party_direction = cursor.getString(index_party_direction);
    } else {
      model.party_direction = null;
    }
    int index_party_location = cursor.getColumnIndex("party_location");
    if (index_party_location != -1 && !cursor.isNull(index_party_location)) {
      model.party_location = cursor.getString(index_party_location);
    } else {
      model.party_location = null;
    }
    int index_count = cursor.getColumnIndex("count");
    if (index_count != -1 && !cursor.isNull(index_count)) {
      model.count = cursor.getString(index_count);
    } else {
      model.count = null;
    }
    int index_launcher = cursor.getColumnIndex("launcher");
    if (index_launcher != -1 && !cursor.isNull(index_launcher)) {
      model.launcher = cursor.getString(index_launcher);
    } else {
      model.launcher = null;
    }
    int index_jianshu = cursor.getColumnIndex("jianshu");
    if (index_jianshu != -1 && !cursor.isNull(index_jianshu)) {
      model.jianshu = cursor.getString(index_jianshu);
    } else {
      model.jianshu = null;
    }
  }

  @Override
  public final boolean exists(PartyBean model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the id clause and reports true when a row with the model's id
    // is stored.
    return SQLite.selectCountOf().from(PartyBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PartyBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Compares the id column with the model's string id; this one equality is the whole clause.
    clause.and(id.eq(model.id));
    return clause;
  }
}
