/*
 * Maps ConsumerBean objects to and from the SQLite table `ConsumerBean` through DBFlow's
 * ModelAdapter. Query builders use the static Property handles to name the eight text columns in
 * where clauses. getCreationQuery defines the table with id as primary key, and
 * getCompiledStatementQuery with bindToInsertStatement forms a parameterised insert.
 * bindToInsertValues fills ContentValues for the same columns, and loadFromCursor reads a row back
 * into a model. Column names, column order and the eight placeholders must stay in step across
 * these methods.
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

public final class ConsumerBean_Table extends ModelAdapter<ConsumerBean> {
  /**
   * Column handles for queries, such as ConsumerBean_Table.id.eq(x); each pairs the model class
   * with the unquoted column name.
   */
  public static final Property<String> id = new Property<>(ConsumerBean.class, "id");

  public static final Property<String> name = new Property<>(ConsumerBean.class, "name");

  public static final Property<String> protrait = new Property<>(ConsumerBean.class, "protrait");

  public static final Property<String> phone_number = new Property<>(ConsumerBean.class, "phone_number");

  public static final Property<String> identity_id = new Property<>(ConsumerBean.class, "identity_id");

  public static final Property<String> location = new Property<>(ConsumerBean.class, "location");

  public static final Property<String> pushId = new Property<>(ConsumerBean.class, "pushId");

  public static final Property<String> token = new Property<>(ConsumerBean.class, "token");

  /**
   * Uses the same column order as the insert statement and the CREATE TABLE text. Callers receive
   * this array itself, so they all share its contents.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,protrait,phone_number,identity_id,location,pushId,token};

  /**
   * The holder argument is unused; only the database definition goes to ModelAdapter.
   */
  public ConsumerBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ConsumerBean> getModelClass() {
    return ConsumerBean.class;
  }

  @Override
  public final String getTableName() {
    return "`ConsumerBean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first sends both "phone_number" and "`phone_number`" to the same case. Any name
    // outside the eight columns throws IllegalArgumentException instead of returning null.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`protrait`":
        return protrait;
      case "`phone_number`":
        return phone_number;
      case "`identity_id`":
        return identity_id;
      case "`location`":
        return location;
      case "`pushId`":
        return pushId;
      case "`token`":
        return token;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConsumerBean newInstance() {
    return new ConsumerBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ConsumerBean model) {
    // Keys are the backtick-quoted column names, and a null field is stored as an explicit SQL
    // NULL rather than left out.
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`protrait`", model.protrait != null ? model.protrait : null);
    values.put("`phone_number`", model.phone_number != null ? model.phone_number : null);
    values.put("`identity_id`", model.identity_id != null ? model.identity_id : null);
    // location is read through its getter, while the other columns read the fields directly.
    String refLocation = model.getLocation();
    values.put("`location`", refLocation != null ? refLocation : null);
    values.put("`pushId`", model.pushId != null ? model.pushId : null);
    values.put("`token`", model.token != null ? model.token : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ConsumerBean model,
                                   int start) {
    // Parameter indexes are 1-based and offset by start. With start 0, id binds to placeholder 1
    // and token to 8, matching the column list in getCompiledStatementQuery; reordering either
    // side would put values in the wrong columns.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.name != null) {
      statement.bindString(start + 2, model.name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.protrait != null) {
      statement.bindString(start + 3, model.protrait);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.phone_number != null) {
      statement.bindString(start + 4, model.phone_number);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.identity_id != null) {
      statement.bindString(start + 5, model.identity_id);
    } else {
      statement.bindNull(start + 5);
    }
    String refLocation = model.getLocation();
    if (refLocation != null) {
      statement.bindString(start + 6, refLocation);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.pushId != null) {
      statement.bindString(start + 7, model.pushId);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.token != null) {
      statement.bindString(start + 8, model.token);
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ConsumerBean model) {
    // Passes start 0, so a plain insert fills placeholders 1 through 8.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ConsumerBean`(`id`,`name`,`protrait`,`phone_number`,`identity_id`,`location`,`pushId`,`token`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All columns are TEXT and id is the primary key. IF NOT EXISTS makes repeated creation
    // harmless, but it also means a changed definition here does not alter a table that already
    // exists.
    return "CREATE TABLE IF NOT EXISTS `ConsumerBean`(`id` TEXT,`name` TEXT,`protrait` TEXT,`phone_number` TEXT,`identity_id` TEXT,`location` TEXT,`pushId` TEXT,`token` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ConsumerBean model) {
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, or on SQL NULL,
    // the field is set to null, so loading from a partial projection overwrites earlier values in
    // the model.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_protrait = cursor.getColumnIndex("protrait");
    if(index_protrait != -1 && !cursor.isNull(index_protrait)) {
      model.protrait = cursor.getString(index_protrait);
    } else {
      model.protrait = null;
    }
    int index_phone_number = cursor.getColumnIndex("phone_number");
    if(index_phone_number != -1 && !cursor.isNull(index_phone_number)) {
      model.phone_number = cursor.getString(index_phone_number);
    } else {
      model.phone_number = null;
    }
    int index_identity_id = cursor.getColumnIndex("identity_id");
    if(index_identity_id != -1 && !cursor.isNull(index_identity_id)) {
      model.identity_id = cursor.getString(index_identity_id);
    } else {
      model.identity_id = null;
    }
    int index_location = cursor.getColumnIndex("location");
    if(index_location != -1 && !cursor.isNull(index_location)) {
      // location is written through its setter, mirroring the getter used when binding.
      model.setLocation(cursor.getString(index_location));
    } else {
      model.setLocation(null);
    }
    int index_pushId = cursor.getColumnIndex("pushId");
    if(index_pushId != -1 && !cursor.isNull(index_pushId)) {
      model.pushId = cursor.getString(index_pushId);
    } else {
      model.pushId = null;
    }
    int index_token = cursor.getColumnIndex("token");
    if(index_token != -1 && !cursor.isNull(index_token)) {
      model.token = cursor.getString(index_token);
    } else {
      model.token = null;
    }
  }

  @Override
  public final boolean exists(ConsumerBean model, DatabaseWrapper wrapper) {
    // Runs a count query limited to the model's primary key and reports whether any row matches;
    // no other column is compared.
    return SQLite.selectCountOf().from(ConsumerBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ConsumerBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Row identity is the id column alone, so exists, and any operation built on this clause,
    // treat two models with equal id as the same row.
    clause.and(id.eq(model.id));
    return clause;
  }
}
