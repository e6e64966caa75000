/*
 * Maps Cell_shop_bean to its SQLite table through DBFlow's ModelAdapter, with eight columns keyed
 * by a text id. The Property constants give typed column references for queries. The bind methods
 * write every field, id included, into ContentValues or numbered statement slots, and
 * loadFromCursor reads a row back. exists and getPrimaryConditionClause match a row on id. No key
 * is generated or written back after insert, so the id stored is whatever the model already holds.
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

public final class Cell_shop_bean_Table extends ModelAdapter<Cell_shop_bean> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Cell_shop_bean.class, "id");

  public static final Property<Integer> local = new Property<Integer>(Cell_shop_bean.class, "local");

  public static final Property<String> sort = new Property<String>(Cell_shop_bean.class, "sort");

  public static final Property<String> image = new Property<String>(Cell_shop_bean.class, "image");

  public static final Property<String> pro_name = new Property<String>(Cell_shop_bean.class, "pro_name");

  public static final Property<String> provider = new Property<String>(Cell_shop_bean.class, "provider");

  public static final Property<String> price = new Property<String>(Cell_shop_bean.class, "price");

  public static final Property<String> des = new Property<String>(Cell_shop_bean.class, "des");

  public Cell_shop_bean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Cell_shop_bean> getModelClass() {
    return Cell_shop_bean.class;
  }

  @Override
  public final String getTableName() {
    return "`Cell_shop_bean`";
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes the name before matching, so bare and backtick-quoted column names both resolve;
    // unknown names throw IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`" :
        return id;
      case "`local`" :
        return local;
      case "`sort`" :
        return sort;
      case "`image`" :
        return image;
      case "`pro_name`" :
        return pro_name;
      case "`provider`" :
        return provider;
      case "`price`" :
        return price;
      case "`des`" :
        return des;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Order matches the column list in getCompiledStatementQuery and the slot numbers in
   * bindToInsertStatement.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, local, sort, image, pro_name, provider, price, des};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Cell_shop_bean newInstance() {
    return new Cell_shop_bean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Cell_shop_bean model) {
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`local`", model.local);
    values.put("`sort`", model.sort != null ? model.sort : null);
    values.put("`image`", model.image != null ? model.image : null);
    values.put("`pro_name`", model.pro_name != null ? model.pro_name : null);
    values.put("`provider`", model.provider != null ? model.provider : null);
    values.put("`price`", model.price != null ? model.price : null);
    values.put("`des`", model.des != null ? model.des : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Cell_shop_bean model, int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.local);
    if (model.sort != null) {
      statement.bindString(start + 3, model.sort);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.image != null) {
      statement.bindString(start + 4, model.image);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.pro_name != null) {
      statement.bindString(start + 5, model.pro_name);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.provider != null) {
      statement.bindString(start + 6, model.provider);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.price != null) {
      statement.bindString(start + 7, model.price);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.des != null) {
      statement.bindString(start + 8, model.des);
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Cell_shop_bean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Cell_shop_bean`(`id`,`local`,`sort`,`image`,`pro_name`,`provider`,`price`,`des`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // local is the only INTEGER column; price and the rest are TEXT, so SQL comparisons on price
    // compare strings, where "10" sorts before "9".
    return "CREATE TABLE IF NOT EXISTS `Cell_shop_bean`(`id` TEXT,`local` INTEGER,`sort` TEXT,`image` TEXT,`pro_name` TEXT,`provider` TEXT,`price` TEXT,`des` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Cell_shop_bean model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_local = cursor.getColumnIndex("local");
    if (index_local != -1 && !cursor.isNull(index_local)) {
      model.local = cursor.getInt(index_local);
    } else {
      model.local = 0;
    }
    int index_sort = cursor.getColumnIndex("sort");
    if (index_sort != -1 && !cursor.isNull(index_sort)) {
      model.sort = cursor.getString(index_sort);
    } else {
      model.sort = null;
    }
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_pro_name = cursor.getColumnIndex("pro_name");
    if (index_pro_name != -1 && !cursor.isNull(index_pro_name)) {
      model.pro_name = cursor.getString(index_pro_name);
    } else {
      model.pro_name = null;
    }
    int index_provider = cursor.getColumnIndex("provider");
    if (index_provider != -1 && !cursor.isNull(index_provider)) {
      model.provider = cursor.getString(index_provider);
    } else {
      model.provider = null;
    }
    int index_price = cursor.getColumnIndex("price");
    if (index_price != -1 && !cursor.isNull(index_price)) {
      model.price = cursor.getString(index_price);
    } else {
      model.price = null;
    }
    int index_des = cursor.getColumnIndex("des");
    if (index_des != -1 && !cursor.isNull(index_des)) {
      model.des = cursor.getString(index_des);
    } else {
      model.des = null;
    }
  }

  @Override
  public final boolean exists(Cell_shop_bean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Cell_shop_bean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Cell_shop_bean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
