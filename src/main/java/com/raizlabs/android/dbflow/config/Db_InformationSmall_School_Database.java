/*
 * Builds the schema registry for one SQLite database named Small_School, tied to the
 * Db_Information marker class. The constructor runs once with the shared DatabaseHolder and, for
 * each model class, records three lookups: class to this database in the holder, table name to
 * class, and class to its generated table adapter. The overridden getters then report fixed
 * settings: a file-backed database at version 1, with foreign keys, backup and consistency checks
 * all off.
 */
package com.raizlabs.android.dbflow.config;

import com.example.han56.smallschool.Bean.Cell_home_bottom_bean;
import com.example.han56.smallschool.Bean.Cell_home_bottom_bean_Table;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.Cell_shop_bean_Table;
import com.example.han56.smallschool.Bean.CommodityBean;
import com.example.han56.smallschool.Bean.CommodityBean_Table;
import com.example.han56.smallschool.Bean.ConsumerBean;
import com.example.han56.smallschool.Bean.ConsumerBean_Table;
import com.example.han56.smallschool.Bean.Homebean;
import com.example.han56.smallschool.Bean.Homebean_Table;
import com.example.han56.smallschool.Bean.MyinfoBean;
import com.example.han56.smallschool.Bean.MyinfoBean_Table;
import com.example.han56.smallschool.Bean.OrderBean;
import com.example.han56.smallschool.Bean.OrderBean_Table;
import com.example.han56.smallschool.Bean.PartyBean;
import com.example.han56.smallschool.Bean.PartyBean_Table;
import com.example.han56.smallschool.Bean.SendBean;
import com.example.han56.smallschool.Bean.SendBean_Table;
import com.example.han56.smallschool.Bean.SendMessageBean;
import com.example.han56.smallschool.Bean.SendMessageBean_Table;
import com.example.han56.smallschool.Bean.WorkerBean;
import com.example.han56.smallschool.Bean.WorkerBean_Table;
import com.example.han56.smallschool.Bean.view.UserSampleModel;
import com.example.han56.smallschool.Bean.view.UserSampleModel_QueryTable;
import com.example.han56.smallschool.Db_Information;

/**
 * Database used internally to handle database management of
 * {@link Db_Information}
 */
public final class Db_InformationSmall_School_Database extends DatabaseDefinition {

  /**
   * Each model takes the same three steps, so a new table needs all three lines. If the
   * putDatabaseForTable call is left out, the holder cannot find a database for that class. If the
   * adapter is left out, this definition has no way to read or write its rows. The string key
   * matches the simple class name exactly, so lookups by table name depend on that spelling.
   */
  public Db_InformationSmall_School_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(Cell_home_bottom_bean.class, this);
    modelTableNames.put("Cell_home_bottom_bean", Cell_home_bottom_bean.class);
    modelAdapters.put(Cell_home_bottom_bean.class, new Cell_home_bottom_bean_Table(holder, this));
    holder.putDatabaseForTable(Cell_shop_bean.class, this);
    modelTableNames.put("Cell_shop_bean", Cell_shop_bean.class);
    modelAdapters.put(Cell_shop_bean.class, new Cell_shop_bean_Table(holder, this));
    holder.putDatabaseForTable(CommodityBean.class, this);
    modelTableNames.put("CommodityBean", CommodityBean.class);
    modelAdapters.put(CommodityBean.class, new CommodityBean_Table(holder, this));
    holder.putDatabaseForTable(ConsumerBean.class, this);
    modelTableNames.put("ConsumerBean", ConsumerBean.class);
    modelAdapters.put(ConsumerBean.class, new ConsumerBean_Table(holder, this));
    holder.putDatabaseForTable(Homebean.class, this);
    modelTableNames.put("Homebean", Homebean.class);
    modelAdapters.put(Homebean.class, new Homebean_Table(holder, this));
    holder.putDatabaseForTable(MyinfoBean.class, this);
    modelTableNames.put("MyinfoBean", MyinfoBean.class);
    modelAdapters.put(MyinfoBean.class, new MyinfoBean_Table(holder, this));
    holder.putDatabaseForTable(OrderBean.class, this);
    modelTableNames.put("OrderBean", OrderBean.class);
    modelAdapters.put(OrderBean.class, new OrderBean_Table(holder, this));
    holder.putDatabaseForTable(PartyBean.class, this);
    modelTableNames.put("PartyBean", PartyBean.class);
    modelAdapters.put(PartyBean.class, new PartyBean_Table(holder, this));
    holder.putDatabaseForTable(SendBean.class, this);
    modelTableNames.put("SendBean", SendBean.class);
    modelAdapters.put(SendBean.class, new SendBean_Table(holder, this));
    holder.putDatabaseForTable(SendMessageBean.class, this);
    modelTableNames.put("SendMessageBean", SendMessageBean.class);
    modelAdapters.put(SendMessageBean.class, new SendMessageBean_Table(holder, this));
    holder.putDatabaseForTable(WorkerBean.class, this);
    modelTableNames.put("WorkerBean", WorkerBean.class);
    modelAdapters.put(WorkerBean.class, new WorkerBean_Table(holder, this));
    // UserSampleModel is a query model rather than a table, so it goes into queryModelAdapterMap
    // and gets no modelTableNames entry; looking it up by table name finds nothing.
    holder.putDatabaseForTable(UserSampleModel.class, this);
    queryModelAdapterMap.put(UserSampleModel.class, new UserSampleModel_QueryTable(holder, this));
  }

  /**
   * Links this definition back to Db_Information, the class it was built for.
   */
  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return Db_Information.class;
  }

  /**
   * Returning false leaves SQLite foreign key enforcement off on this connection.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * Returning false keeps the data in a file named by getDatabaseName, so it survives restarts.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * The library compares this with the version stored on disk when the database opens; raising it
   * is what makes schema changes run as an upgrade.
   */
  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    // Also used as the database file name, so changing it opens a new empty database.
    return "Small_School";
  }
}
