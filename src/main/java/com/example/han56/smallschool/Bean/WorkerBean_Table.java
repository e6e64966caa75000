/*
 * Maps WorkerBean objects to and from a SQLite table of four text columns keyed on id, as a DBFlow
 * model adapter. The static Property objects name the columns for queries, and getProperty
 * resolves a column name to one of them. The bind methods fill insert values in the same column
 * order as getCompiledStatementQuery. loadFromCursor does the reverse for a query row, while
 * exists and getPrimaryConditionClause look a row up by its id.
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

/**
 * This is generated code. Please do not modify
 */
public final class WorkerBean_Table extends ModelAdapter<WorkerBean> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(WorkerBean.class, "id");

  public static final Property<String> identity_Id = new Property<>(WorkerBean.class, "identity_Id");

  public static final Property<String> name = new Property<>(WorkerBean.class, "name");

  public static final Property<String> phone_number = new Property<>(WorkerBean.class, "phone_number");

  /**
   * Listed in the same order as the columns in the insert and create queries;
   * getAllColumnProperties returns this array as it is.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,identity_Id,name,phone_number};

  public WorkerBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorkerBean> getModelClass() {
    return WorkerBean.class;
  }

  @Override
  public final String getTableName() {
    return "`WorkerBean`";
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both a bare name such as name and an already quoted `name` match the
    // cases below; any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded( name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`identity_Id`": {
        return identity_Id;
      }
      case "`name`": {
        // Qualified with the class because the parameter name hides the static field here.
        return WorkerBean_Table.name;
      }
      case "`phone_number`": {
        return phone_number;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final WorkerBean newInstance() {
    return new WorkerBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WorkerBean model) {
    String id = model.getId();
    // The check yields the same value either way, so a null field goes into the values as null.
    values.put("`id`",id != null ? id : null);
    String identity_Id = model.getIdentity_Id();
    values.put("`identity_Id`",identity_Id != null ? identity_Id : null);
    String name = model.getName();
    values.put("`name`",name != null ? name : null);
    String phone_number = model.getPhone_number();
    values.put("`phone_number`",phone_number != null ? phone_number : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorkerBean model, int start) {
    String id = model.getId();
    if(id != null) {
      // Positions are 1-based and shifted by start; with start 0 the four fields take slots 1 to
      // 4, matching the four placeholders of the insert query in the same order.
      statement.bindString(1 + start,id);
    } else {
      statement.bindNull(1 + start);
    }
    String identity_Id = model.getIdentity_Id();
    if(identity_Id != null) {
      statement.bindString(2 + start,identity_Id);
    } else {
      statement.bindNull(2 + start);
    }
    String name = model.getName();
    if(name != null) {
      statement.bindString(3 + start,name);
    } else {
      statement.bindNull(3 + start);
    }
    String phone_number = model.getPhone_number();
    if(phone_number != null) {
      statement.bindString(4 + start,phone_number);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WorkerBean model) {
    // Binds from slot 1, the same as an insert.
    bindToInsertStatement(statement, model,0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WorkerBean`(`id`,`identity_Id`,`name`,`phone_number`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so running this again on the same database
    // changes nothing.
    return "CREATE TABLE IF NOT EXISTS `WorkerBean`(`id` TEXT,`identity_Id` TEXT,`name` TEXT,`phone_number` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WorkerBean model) {
    // getColumnIndex gives -1 when the row lacks the column, so a column left out of a query, like
    // a SQL NULL, sets the field to null rather than keeping its old value.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_identity_Id = cursor.getColumnIndex("identity_Id");
    if(index_identity_Id != -1 && !cursor.isNull(index_identity_Id)) {
      model.setIdentity_Id(cursor.getString(index_identity_Id));
    } else {
      model.setIdentity_Id(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_phone_number = cursor.getColumnIndex("phone_number");
    if(index_phone_number != -1 && !cursor.isNull(index_phone_number)) {
      model.setPhone_number(cursor.getString(index_phone_number));
    } else {
      model.setPhone_number(null);
    }
  }

  @Override
  public final boolean exists(WorkerBean model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id; hasData reports whether that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(WorkerBean.class).where(getPrimaryConditionClause(model)).hasData( wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorkerBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
