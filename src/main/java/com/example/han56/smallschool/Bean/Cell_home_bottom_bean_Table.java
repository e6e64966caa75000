/*
 * Maps Cell_home_bottom_bean to the SQLite table of the same name through DBFlow's ModelAdapter.
 * The Property constants name its five columns. The bind methods copy model fields into
 * ContentValues or numbered statement slots, loadFromCursor copies a row back, and exists and
 * getPrimaryConditionClause find a row by id. The id column is AUTOINCREMENT: the insert forms
 * leave it out, and updateAutoIncrement writes the generated key back into the model. Slot numbers
 * in the bind methods must keep the same column order as the SQL strings.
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

public final class Cell_home_bottom_bean_Table extends ModelAdapter<Cell_home_bottom_bean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(Cell_home_bottom_bean.class, "id");

  public static final Property<Integer> image = new Property<Integer>(Cell_home_bottom_bean.class, "image");

  public static final Property<String> shop_name = new Property<String>(Cell_home_bottom_bean.class, "shop_name");

  public static final Property<String> sroce = new Property<String>(Cell_home_bottom_bean.class, "sroce");

  public static final Property<String> newDiscount = new Property<String>(Cell_home_bottom_bean.class, "newDiscount");

  public Cell_home_bottom_bean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Cell_home_bottom_bean> getModelClass() {
    return Cell_home_bottom_bean.class;
  }

  @Override
  public final String getTableName() {
    return "`Cell_home_bottom_bean`";
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quotes the name when needed, so "image" and "`image`" both match a case; any other
    // name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`" :
        return id;
      case "`image`" :
        return image;
      case "`shop_name`" :
        return shop_name;
      case "`sroce`" :
        return sroce;
      case "`newDiscount`" :
        return newDiscount;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Cell_home_bottom_bean model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Cell_home_bottom_bean model) {
    return model.id;
  }

  /**
   * Same column order as the creation query and getCompiledStatementQuery.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, image, shop_name, sroce, newDiscount};

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Cell_home_bottom_bean newInstance() {
    return new Cell_home_bottom_bean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Cell_home_bottom_bean model) {
    values.put("`image`", model.image);
    values.put("`shop_name`", model.shop_name != null ? model.shop_name : null);
    values.put("`sroce`", model.sroce != null ? model.sroce : null);
    values.put("`newDiscount`", model.newDiscount != null ? model.newDiscount : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Cell_home_bottom_bean model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Cell_home_bottom_bean model, int start) {
    statement.bindLong(start + 1, model.image);
    if (model.shop_name != null) {
      statement.bindString(start + 2, model.shop_name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.sroce != null) {
      statement.bindString(start + 3, model.sroce);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.newDiscount != null) {
      statement.bindString(start + 4, model.newDiscount);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Cell_home_bottom_bean model) {
    int start = 0;
    statement.bindLong(start + 1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Cell_home_bottom_bean`(`image`,`shop_name`,`sroce`,`newDiscount`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Cell_home_bottom_bean`(`id`,`image`,`shop_name`,`sroce`,`newDiscount`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Cell_home_bottom_bean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`image` INTEGER,`shop_name` TEXT,`sroce` TEXT,`newDiscount` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Cell_home_bottom_bean model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getInt(index_image);
    } else {
      model.image = 0;
    }
    int index_shop_name = cursor.getColumnIndex("shop_name");
    if (index_shop_name != -1 && !cursor.isNull(index_shop_name)) {
      model.shop_name = cursor.getString(index_shop_name);
    } else {
      model.shop_name = null;
    }
    int index_sroce = cursor.getColumnIndex("sroce");
    if (index_sroce != -1 && !cursor.isNull(index_sroce)) {
      model.sroce = cursor.getString(index_sroce);
    } else {
      model.sroce = null;
    }
    int index_newDiscount = cursor.getColumnIndex("newDiscount");
    if (index_newDiscount != -1 && !cursor.isNull(index_newDiscount)) {
      model.newDiscount = cursor.getString(index_newDiscount);
    } else {
      model.newDiscount = null;
    }
  }

  @Override
  public final boolean exists(Cell_home_bottom_bean model, DatabaseWrapper wrapper) {
    return model.id > 0 && SQLite.selectCountOf()
    .from(Cell_home_bottom_bean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Cell_home_bottom_bean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
