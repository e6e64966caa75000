/*
 * Maps SendBean objects to and from the `SendBean` SQLite table for DBFlow. Static Property fields
 * name the six columns for query building, and getProperty resolves a column name to one of them.
 * On save, bindToInsertValues or bindToInsertStatement flattens a model: only the id of the linked
 * OrderBean and WorkerBean is written, and each java.sql.Date goes through the SqlDateConverter
 * the constructor takes from the DatabaseHolder. loadFromCursor reverses these steps. The three
 * time properties reach that same converter by asking FlowManager for this adapter, so it must be
 * registered before those properties convert values. Existence checks match on the id column
 * alone.
 */
package com.example.han56.smallschool.Bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.SqlDateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.sql.Date;

public final class SendBean_Table extends ModelAdapter<SendBean> {

  /**
   * Primary key column, and the only column getPrimaryConditionClause matches on.
   */
  public static final Property<Integer> id =
      new Property<Integer>(SendBean.class, "id");

  /**
   * Holds only the int id of the linked OrderBean. It is bound as a long and read back with
   * getInt.
   */
  public static final Property<Integer> order_id_id =
      new Property<Integer>(SendBean.class, "order_id_id");

  /**
   * Holds only the String id of the linked WorkerBean, stored in a TEXT column.
   */
  public static final Property<String> workerBean_id_id =
      new Property<String>(SendBean.class, "workerBean_id_id");

  /**
   * The getter looks up this column's converter lazily through FlowManager. Query values compared
   * against this property are converted by the same SqlDateConverter used for saving and loading.
   */
  public static final TypeConvertedProperty<Long,Date> produce_time =
      new TypeConvertedProperty<Long, Date>(SendBean.class, "produce_time", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              // The cast holds because modelClass is SendBean, whose registered instance adapter
              // is this class.
              SendBean_Table adapter = (SendBean_Table)
                  FlowManager.getInstanceAdapter(modelClass);
              return adapter.sqlDateConverter;
            }
          });

  /**
   * Uses the same lookup as produce_time and ends at the same single converter instance.
   */
  public static final TypeConvertedProperty<Long,Date> send_time =
      new TypeConvertedProperty<Long, Date>(SendBean.class, "send_time", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              SendBean_Table adapter = (SendBean_Table)
                  FlowManager.getInstanceAdapter(modelClass);
              return adapter.sqlDateConverter;
            }
          });

  /**
   * Uses the same lookup as the other two time columns.
   */
  public static final TypeConvertedProperty<Long,Date> arrived_time =
      new TypeConvertedProperty<Long, Date>(SendBean.class, "arrived_time", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
              SendBean_Table adapter = (SendBean_Table)
                  FlowManager.getInstanceAdapter(modelClass);
              return adapter.sqlDateConverter;
            }
          });

  /**
   * The order matches the column list of getCompiledStatementQuery and the bind indexes 1 to 6 in
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,order_id_id,workerBean_id_id,produce_time,send_time,arrived_time};

  /**
   * Set once in the constructor and shared by binding, loading and the three time properties.
   */
  private final SqlDateConverter sqlDateConverter;

  public SendBean_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have a SqlDateConverter registered for java.sql.Date. Any
    // other converter type throws ClassCastException here.
    sqlDateConverter = (SqlDateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<SendBean> getModelClass() {
    return SendBean.class;
  }

  @Override
  public final String getTableName() {
    return "`SendBean`";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "id" and "`id`" reach the first case.
    // Any name not listed throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`order_id_id`": {
        return order_id_id;
      }
      case "`workerBean_id_id`": {
        return workerBean_id_id;
      }
      case "`produce_time`": {
        return produce_time;
      }
      case "`send_time`": {
        return send_time;
      }
      case "`arrived_time`": {
        return arrived_time;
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
  public final SendBean newInstance() {
    return new SendBean();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SendBean model) {
    values.put("`id`", model.getId());
    // A null order stores NULL. Otherwise only the order's id is written, and the order's own row
    // is not saved here.
    if(model.getOrder_id()!=null) {
      values.put("`order_id_id`", model.getOrder_id().getId());
    }else{
      values.putNull("order_id_id");
    }
    if(model.getWorkerBean_id()!=null) {
      values.put("`workerBean_id_id`", model.getWorkerBean_id().getId());
    }else{
      values.putNull("workerBean_id_id");
    }
    // A null Date leaves this Long null, so put stores NULL for the column.
    Long refproduce_time = null;
    if (model.getProduce_time()!= null) {
      refproduce_time = sqlDateConverter.getDBValue(model.getProduce_time());
    }
    values.put("`produce_time`", refproduce_time != null ? refproduce_time : null);

    Long refsend_time = null;
    if (model.getSend_time()!= null) {
      refsend_time = sqlDateConverter.getDBValue(model.getSend_time());
    }
    values.put("`send_time`", refsend_time != null ? refsend_time : null);

    Long refarrived_time = null;
    if (model.getArrived_time()!= null) {
      refarrived_time = sqlDateConverter.getDBValue(model.getArrived_time());
    }
    values.put("`arrived_time`", refarrived_time != null ? refarrived_time : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SendBean model, int start) {
    // Indexes are 1-based and shifted by start. With start 0 the six values fill placeholders 1 to
    // 6 of getCompiledStatementQuery; with start 2 they fill 3 to 8.
    statement.bindLong(1 + start, model.getId());
    if(model.getOrder_id()!=null) {
      statement.bindLong(2 + start, model.getOrder_id().getId());
    }else{
      statement.bindNull(2 + start);
    }
    if(model.getWorkerBean_id()!=null) {
      statement.bindString(3 + start, model.getWorkerBean_id().getId());
    }else{
      statement.bindNull(3 + start);
    }
    // Each time value is converted to a Long first. A null Date, or a null converted value, binds
    // NULL instead.
    Long refproduce_time = null;
    if (model.getProduce_time()!= null) {
      refproduce_time = sqlDateConverter.getDBValue(model.getProduce_time());
    }
    if (refproduce_time != null) {
      statement.bindLong(4 + start, refproduce_time);
    } else {
      statement.bindNull(4 + start);
    }
    Long refsend_time = null;
    if (model.getSend_time()!= null) {
      refsend_time = sqlDateConverter.getDBValue(model.getSend_time());
    }
    if (refsend_time != null) {
      statement.bindLong(5 + start, refsend_time);
    } else {
      statement.bindNull(5 + start);
    }
    Long refarrived_time = null;
    if (model.getArrived_time()!= null) {
      refarrived_time = sqlDateConverter.getDBValue(model.getArrived_time());
    }
    if (refarrived_time != null) {
      statement.bindLong(6 + start, refarrived_time);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SendBean model) {
    // Binds with no offset, filling exactly the six placeholders of the insert statement.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SendBean`(`id`,`order_id_id`,`workerBean_id_id`,`produce_time`,`send_time`,`arrived_time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key targets are read from FlowManager, so the OrderBean and WorkerBean tables
    // must be registered. No cascading action is declared for updates or deletes on them.
    return "CREATE TABLE IF NOT EXISTS `SendBean`(`id` INTEGER,`order_id_id` INTEGER,`workerBean_id_id` TEXT,`produce_time` TEXT,`send_time` TEXT,`arrived_time` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`order_id_id`) REFERENCES " + FlowManager.getTableName(OrderBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`workerBean_id_id`) REFERENCES " + FlowManager.getTableName(WorkerBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SendBean model) {
    // Columns are found by name, and each is checked for -1, so a cursor lacking some columns
    // still loads. A missing or NULL id leaves id at 0.
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.setId(cursor.getInt(indexid));
    } else {
      model.setId(0);
    }
    int indexorder_id_id = cursor.getColumnIndex("order_id_id");
    // A non-null key yields a new OrderBean holding just its id. None of the order's other fields
    // are loaded here.
    if(indexorder_id_id != -1 && !cursor.isNull(indexorder_id_id)) {
      model.setOrder_id(new OrderBean());
      model.getOrder_id().setId(cursor.getInt(indexorder_id_id));
    } else {
      model.setOrder_id(null);
    }
    int indexworkerBean_id_id = cursor.getColumnIndex("workerBean_id_id");
    if(indexworkerBean_id_id != -1 && !cursor.isNull(indexworkerBean_id_id)) {
      // Same stub approach as the order, using the String id.
      model.setWorkerBean_id(new WorkerBean());
      model.getWorkerBean_id().setId(cursor.getString(indexworkerBean_id_id));
    } else {
      model.setWorkerBean_id(null);
    }
    int indexproduce_time = cursor.getColumnIndex("produce_time");
    if(indexproduce_time != -1 && !cursor.isNull(indexproduce_time)) {
      // A missing or NULL time column passes null to the converter, which decides the model value.
      model.setProduce_time(sqlDateConverter.getModelValue(cursor.getLong(indexproduce_time)));
    } else {
      model.setProduce_time(sqlDateConverter.getModelValue(null));
    }
    int indexsend_time = cursor.getColumnIndex("send_time");
    if(indexsend_time != -1 && !cursor.isNull(indexsend_time)) {
      model.setSend_time(sqlDateConverter.getModelValue(cursor.getLong(indexsend_time)));
    } else {
      model.setSend_time(sqlDateConverter.getModelValue(null));
    }
    int indexarrived_time = cursor.getColumnIndex("arrived_time");
    if(indexarrived_time != -1 && !cursor.isNull(indexarrived_time)) {
      model.setArrived_time(sqlDateConverter.getModelValue(cursor.getLong(indexarrived_time)));
    } else {
      model.setArrived_time(sqlDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(SendBean model, DatabaseWrapper wrapper) {
    // Counts rows that match the model's id. For a model with id 5, this checks for a `SendBean`
    // row where id = 5.
    return SQLite.selectCountOf()
    .from(SendBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SendBean model) {
    // Only id forms the clause, so any two models with equal ids match the same row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
