/*
 * Lets DBFlow store Homebean objects in the SQLite table `Homebean`, whose five columns id, name,
 * bottomimageurl, score and distant all hold text. Queries refer to the columns through the static
 * Property handles. An insert binds the model into the five placeholders of
 * getCompiledStatementQuery or into ContentValues, and loadFromCursor copies a row back into a
 * model. id is the primary key and the only column used to decide whether a model already exists.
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

public final class Homebean_Table extends ModelAdapter<Homebean> {
  /**
   * These handles go to query builders; score and distant are typed as String to match their TEXT
   * columns.
   */
  public static final Property<String> id = new Property<>(Homebean.class, "id");

  public static final Property<String> name = new Property<>(Homebean.class, "name");

  public static final Property<String> bottomimageurl = new Property<>(Homebean.class, "bottomimageurl");

  public static final Property<String> score = new Property<>(Homebean.class, "score");

  public static final Property<String> distant = new Property<>(Homebean.class, "distant");

  /**
   * The order of this array, the insert column list and the bind indexes is the same and must stay
   * so.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,bottomimageurl,score,distant};

  public Homebean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Homebean> getModelClass() {
    return Homebean.class;
  }

  @Override
  public final String getTableName() {
    return "`Homebean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts a column name with or without backticks; an unknown name throws
    // IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`bottomimageurl`":
        return bottomimageurl;
      case "`score`":
        return score;
      case "`distant`":
        return distant;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Homebean newInstance() {
    return new Homebean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Homebean model) {
    // Each field goes in under its quoted column name, and a null is stored as SQL NULL.
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`bottomimageurl`", model.bottomimageurl != null ? model.bottomimageurl : null);
    values.put("`score`", model.score != null ? model.score : null);
    values.put("`distant`", model.distant != null ? model.distant : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Homebean model, int start) {
    // Placeholder indexes run from start + 1 to start + 5. bindToStatement passes 0, so id is
    // parameter 1 and distant parameter 5.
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
    if (model.bottomimageurl != null) {
      statement.bindString(start + 3, model.bottomimageurl);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.score != null) {
      statement.bindString(start + 4, model.score);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.distant != null) {
      statement.bindString(start + 5, model.distant);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Homebean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Homebean`(`id`,`name`,`bottomimageurl`,`score`,`distant`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // score and distant are TEXT, so SQLite compares them as strings; ordering by score puts "9"
    // after "10".
    return "CREATE TABLE IF NOT EXISTS `Homebean`(`id` TEXT,`name` TEXT,`bottomimageurl` TEXT,`score` TEXT,`distant` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Homebean model) {
    // A column missing from the cursor (index -1) or holding NULL leaves its field null. Every
    // field is assigned, so none of the model's earlier state survives.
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
    int index_bottomimageurl = cursor.getColumnIndex("bottomimageurl");
    if(index_bottomimageurl != -1 && !cursor.isNull(index_bottomimageurl)) {
      model.bottomimageurl = cursor.getString(index_bottomimageurl);
    } else {
      model.bottomimageurl = null;
    }
    int index_score = cursor.getColumnIndex("score");
    if(index_score != -1 && !cursor.isNull(index_score)) {
      model.score = cursor.getString(index_score);
    } else {
      model.score = null;
    }
    int index_distant = cursor.getColumnIndex("distant");
    if(index_distant != -1 && !cursor.isNull(index_distant)) {
      model.distant = cursor.getString(index_distant);
    } else {
      model.distant = null;
    }
  }

  @Override
  public final boolean exists(Homebean model, DatabaseWrapper wrapper) {
    // Returns true when a count query finds a row with the model's id; other fields are not
    // compared.
    return SQLite.selectCountOf().from(Homebean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Homebean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Because the match is on id only, updates or deletes built on this clause reach just the row
    // with that key.
    clause.and(id.eq(model.id));
    return clause;
  }
}
