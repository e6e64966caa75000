/*
 * Gives DBFlow the SQL and binding code to store MyinfoBean objects in the SQLite table
 * `MyinfoBean`, with an integer id as primary key, text columns info_name and info, and an integer
 * count. It reaches the model only through getters and setters, and the two integer columns are
 * never bound as NULL. Inserts fill four placeholders in column order, and loadFromCursor fills a
 * model from a row. exists and getPrimaryConditionClause identify a row by id alone.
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

public final class MyinfoBean_Table extends ModelAdapter<MyinfoBean> {
  /**
   * id and count are Integer-typed handles, so query comparisons on them use numbers, not strings.
   */
  public static final Property<Integer> id = new Property<Integer>(MyinfoBean.class, "id");

  public static final Property<String> info_name = new Property<String>(MyinfoBean.class, "info_name");

  public static final Property<String> info = new Property<String>(MyinfoBean.class, "info");

  public static final Property<Integer> count = new Property<Integer>(MyinfoBean.class, "count");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,info_name,info,count};

  public MyinfoBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MyinfoBean> getModelClass() {
    return MyinfoBean.class;
  }

  @Override
  public final String getTableName() {
    return "`MyinfoBean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`info_name`":
        return info_name;
      case "`info`":
        return info;
      case "`count`":
        return count;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final MyinfoBean newInstance() {
    return new MyinfoBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MyinfoBean model) {
    // id and count are boxed into ContentValues directly with no null branch, so a row always gets
    // a number for them.
    values.put("`id`", model.getId());
    String refInfo_name = model.getInfo_name();
    values.put("`info_name`", refInfo_name != null ? refInfo_name : null);
    String refInfo = model.getInfo();
    values.put("`info`", refInfo != null ? refInfo : null);
    values.put("`count`", model.getCount());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyinfoBean model,
                                   int start) {
    // Integers go through bindLong, while the strings at placeholders 2 and 3 fall back to
    // bindNull when their getter returns null.
    statement.bindLong(start + 1, model.getId());
    String refInfo_name = model.getInfo_name();
    if (refInfo_name != null) {
      statement.bindString(start + 2, refInfo_name);
    } else {
      statement.bindNull(start + 2);
    }
    String refInfo = model.getInfo();
    if (refInfo != null) {
      statement.bindString(start + 3, refInfo);
    } else {
      statement.bindNull(start + 3);
    }
    // count is parameter start + 4, the last placeholder; with start 0 that is the fourth ? in
    // getCompiledStatementQuery.
    statement.bindLong(start + 4, model.getCount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MyinfoBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MyinfoBean`(`id`,`info_name`,`info`,`count`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is the primary key, an insert whose id is already present in the table violates
    // that key.
    return "CREATE TABLE IF NOT EXISTS `MyinfoBean`(`id` INTEGER,`info_name` TEXT,`info` TEXT,`count` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MyinfoBean model) {
    // A missing or NULL id or count loads as 0, so a stored NULL and a stored 0 look the same once
    // loaded.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_info_name = cursor.getColumnIndex("info_name");
    if(index_info_name != -1 && !cursor.isNull(index_info_name)) {
      model.setInfo_name(cursor.getString(index_info_name));
    } else {
      model.setInfo_name(null);
    }
    int index_info = cursor.getColumnIndex("info");
    if(index_info != -1 && !cursor.isNull(index_info)) {
      model.setInfo(cursor.getString(index_info));
    } else {
      model.setInfo(null);
    }
    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1 && !cursor.isNull(index_count)) {
      model.setCount(cursor.getInt(index_count));
    } else {
      model.setCount(0);
    }
  }

  @Override
  public final boolean exists(MyinfoBean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(MyinfoBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MyinfoBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The comparison is on the numeric id, so a model whose id loaded as the default 0 matches a
    // row whose id is 0.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
