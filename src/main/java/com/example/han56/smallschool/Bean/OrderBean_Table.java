/*
 * Maps OrderBean objects to and from rows of the OrderBean SQLite table through DBFlow's
 * ModelAdapter. Static Property fields name the seven columns. The same column order is used by
 * ALL_COLUMN_PROPERTIES, the insert SQL, the statement binders and the cursor loader, so adding or
 * reordering a column means changing all of them together. Writes go through bindToInsertValues or
 * the numbered placeholders of bindToInsertStatement, and reads go through loadFromCursor. The
 * linked consumer and commodity are stored only by their ids, as foreign keys, and exists finds a
 * row by the integer id.
 */
package com.example.han56.smallschool.Bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class OrderBean_Table extends ModelAdapter<OrderBean> {

  /**
   * Integer primary key column, and the only column getPrimaryConditionClause compares.
   */
  public static final Property<Integer> id = new Property<Integer>(OrderBean.class, "id");

  /**
   * Holds the string id of the linked ConsumerBean, stored as TEXT.
   */
  public static final Property<String> Consume_id_id = new Property<String>(OrderBean.class, "Consume_id_id");

  /**
   * Holds the integer id of the linked CommodityBean.
   */
  public static final Property<Integer> Commodity_id_id = new Property<Integer>(OrderBean.class, "Commodity_id_id");

  public static final Property<Integer> commodity_num = new Property<Integer>(OrderBean.class, "commodity_num");

  public static final Property<Integer> all_price = new Property<Integer>(OrderBean.class, "all_price");

  public static final Property<String> send_method = new Property<String>(OrderBean.class, "send_method");

  public static final Property<String> paid_code = new Property<String>(OrderBean.class, "paid_code");

  /**
   * Kept in the same order as the insert column list and the placeholders of
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,Consume_id_id,Commodity_id_id,commodity_num,all_price,send_method,paid_code};

  public OrderBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderBean> getModelClass() {
    return OrderBean.class;
  }

  @Override
  public final String getTableName() {
    return "`OrderBean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is put in backtick-quoted form before matching, so a caller may pass either id or
    // `id`; any name outside this table throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`Consume_id_id`":
        return Consume_id_id;
      case "`Commodity_id_id`":
        return Commodity_id_id;
      case "`commodity_num`":
        return commodity_num;
      case "`all_price`":
        return all_price;
      case "`send_method`":
        return send_method;
      case "`paid_code`":
        return paid_code;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OrderBean newInstance() {
    return new OrderBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderBean model) {
    values.put("`id`", model.getId());
    // Only the linked consumer's id is written; a missing consumer stores SQL NULL in the
    // foreign-key column.
    if (model.getConsume_id() != null) {
      values.put("`Consume_id_id`", model.getConsume_id().id);
    } else {
      values.putNull("Consume_id_id");
    }
    if (model.getCommodity_id() != null) {
      values.put("`Commodity_id_id`", model.getCommodity_id().getId());
    } else {
      values.putNull("Commodity_id_id");
    }
    values.put("`commodity_num`", model.getCommodity_num());
    values.put("`all_price`", model.getAll_price());
    String refsend_method=model.getSend_method();
    values.put("`send_method`", refsend_method != null ? refsend_method : null);
    String refpaid_code=model.getPaid_code();
    values.put("`paid_code`", refpaid_code != null ? refpaid_code : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderBean model, int start) {
    // Placeholders are numbered from 1 in the column order of getCompiledStatementQuery and
    // shifted by start; with start 0, id binds at 1 and paid_code at 7.
    statement.bindLong(1 + start, model.getId());
    if (model.getConsume_id() != null) {
      statement.bindString(2 + start, model.getConsume_id().id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCommodity_id() != null) {
      statement.bindLong(3 + start, model.getCommodity_id().getId());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.getCommodity_num());
    statement.bindLong(5 + start, model.getAll_price());
    String refsend_method=model.getSend_method();
    // A null string is bound as NULL explicitly instead of being passed to bindString.
    if (refsend_method != null) {
      statement.bindString(6 + start, refsend_method);
    } else {
      statement.bindNull(6 + start);
    }
    String refpaid_code=model.getPaid_code();
    if (refpaid_code != null) {
      statement.bindString(7 + start, refpaid_code);
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderBean model) {
    // Binds with no offset, so the statement's first placeholder receives id.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id explicitly, so the id held by the model is written as given rather than chosen by
    // the database.
    return "INSERT INTO `OrderBean`(`id`,`Consume_id_id`,`Commodity_id_id`,`commodity_num`,`all_price`,`send_method`,`paid_code`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table only when it is absent, looking up the referenced table names through
    // FlowManager as the SQL is built; NO ACTION applies no cascade to orders when the consumer or
    // commodity row they point to changes or is deleted.
    return "CREATE TABLE IF NOT EXISTS `OrderBean`(`id` INTEGER,`Consume_id_id` TEXT,`Commodity_id_id` INTEGER,`commodity_num` INTEGER,`all_price` INTEGER,`send_method` TEXT,`paid_code` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`Consume_id_id`) REFERENCES "+FlowManager.getTableName(ConsumerBean.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`Commodity_id_id`) REFERENCES "+FlowManager.getTableName(CommodityBean.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OrderBean model) {
    // Each column is looked up by name; a column absent from the cursor (index -1) or holding SQL
    // NULL sets the field to 0 or null, so a query selecting only some columns still loads.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_Consume_id_id = cursor.getColumnIndex("Consume_id_id");
    if (index_Consume_id_id != -1 && !cursor.isNull(index_Consume_id_id)) {
      // A fresh ConsumerBean is made that holds only the stored id; its other fields are not read
      // here and keep whatever the no-argument constructor gives them.
      model.setConsume_id(new ConsumerBean());
      model.getConsume_id().id = cursor.getString(index_Consume_id_id);
    } else {
      model.setConsume_id(null);
    }
    int index_Commodity_id_id = cursor.getColumnIndex("Commodity_id_id");
    if (index_Commodity_id_id != -1 && !cursor.isNull(index_Commodity_id_id)) {
      // As with the consumer, this builds a CommodityBean that carries only its id.
      model.setCommodity_id(new CommodityBean());
      model.getCommodity_id().setId(cursor.getInt(index_Commodity_id_id));
    } else {
      model.setCommodity_id(null);
    }
    int index_commodity_num = cursor.getColumnIndex("commodity_num");
    if (index_commodity_num != -1 && !cursor.isNull(index_commodity_num)) {
      model.setCommodity_num(cursor.getInt(index_commodity_num));
    } else {
      model.setCommodity_num(0);
    }
    int index_all_price = cursor.getColumnIndex("all_price");
    if (index_all_price != -1 && !cursor.isNull(index_all_price)) {
      model.setAll_price(cursor.getInt(index_all_price));
    } else {
      model.setAll_price(0);
    }
    int index_send_method = cursor.getColumnIndex("send_method");
    if (index_send_method != -1 && !cursor.isNull(index_send_method)) {
      model.setSend_method(cursor.getString(index_send_method));
    } else {
      model.setSend_method(null);
    }
    int index_paid_code = cursor.getColumnIndex("paid_code");
    if (index_paid_code != -1 && !cursor.isNull(index_paid_code)) {
      model.setPaid_code(cursor.getString(index_paid_code));
    } else {
      model.setPaid_code(null);
    }
  }

  @Override
  public final boolean exists(OrderBean model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id, and hasData reports whether any were found; an
    // unsaved order whose id is still 0 is matched against a stored row with id 0.
    return SQLite.selectCountOf()
    .from(OrderBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one condition: id equals the model's id.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
