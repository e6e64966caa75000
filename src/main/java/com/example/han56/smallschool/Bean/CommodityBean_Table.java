/*
 * Maps CommodityBean to its SQLite table through DBFlow's ModelAdapter, going through the model's
 * getters and setters rather than its fields. The table has five columns with an integer id as
 * primary key, and nothing here generates or writes back that key. The bind methods push getter
 * values into ContentValues or statement slots, and loadFromCursor pushes row values through the
 * setters. exists and getPrimaryConditionClause find a row by getId.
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

public final class CommodityBean_Table extends ModelAdapter<CommodityBean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(CommodityBean.class, "id");

  public static final Property<String> name = new Property<String>(CommodityBean.class, "name");

  public static final Property<String> provider_name = new Property<String>(CommodityBean.class, "provider_name");

  public static final Property<String> price = new Property<String>(CommodityBean.class, "price");

  public static final Property<String> description = new Property<String>(CommodityBean.class, "description");

  public CommodityBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CommodityBean> getModelClass() {
    return CommodityBean.class;
  }

  @Override
  public final String getTableName() {
    return "`CommodityBean`";
  }

  @Override
  public final Property getProperty(String name) {
    // The qualified CommodityBean_Table.name below is needed because the parameter name shadows
    // the static column field. Quoting lets bare and backtick-quoted names both match.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`" :
        return id;
      case "`name`" :
        return CommodityBean_Table.name;
      case "`provider_name`" :
        return provider_name;
      case "`price`" :
        return price;
      case "`description`" :
        return description;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, CommodityBean_Table.name, provider_name, price, description};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final CommodityBean newInstance() {
    return new CommodityBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CommodityBean model) {
    values.put("`id`", model.getId());
    String refname = model.getName();
    values.put("`name`", refname != null ? refname : null);
    String refprovider_name = model.getProvider_name();
    values.put("`provider_name`", refprovider_name != null ? refprovider_name : null);
    String refprice = model.getPrice();
    values.put("`price`", refprice != null ? refprice : null);
    String refdescription = model.getDescription();
    values.put("`description`", refdescription != null ? refdescription : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CommodityBean model, int start) {
    statement.bindLong(start + 1, model.getId());
    String refname = model.getName();
    if (refname != null) {
      statement.bindString(start + 2, refname);
    } else {
      statement.bindNull(start + 2);
    }
    String refprovider_name = model.getProvider_name();
    if (refprovider_name != null) {
      statement.bindString(start + 3, refprovider_name);
    } else {
      statement.bindNull(start + 3);
    }
    String refprice = model.getPrice();
    if (refprice != null) {
      statement.bindString(start + 4, refprice);
    } else {
      statement.bindNull(start + 4);
    }
    String refdescription = model.getDescription();
    if (refdescription != null) {
      statement.bindString(start + 5, refdescription);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CommodityBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CommodityBean`(`id`,`name`,`provider_name`,`price`,`description`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared as a table constraint on an INTEGER column without AUTOINCREMENT, and
    // the bound id is always getId().
    return "CREATE TABLE IF NOT EXISTS `CommodityBean`(`id` INTEGER,`name` TEXT,`provider_name` TEXT,`price` TEXT,`description` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CommodityBean model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_provider_name = cursor.getColumnIndex("provider_name");
    if (index_provider_name != -1 && !cursor.isNull(index_provider_name)) {
      model.setProvider_name(cursor.getString(index_provider_name));
    } else {
      model.setProvider_name(null);
    }
    int index_price = cursor.getColumnIndex("price");
    if (index_price != -1 && !cursor.isNull(index_price)) {
      model.setPrice(cursor.getString(index_price));
    } else {
      model.setPrice(null);
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }
  }

  @Override
  public final boolean exists(CommodityBean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(CommodityBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CommodityBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
