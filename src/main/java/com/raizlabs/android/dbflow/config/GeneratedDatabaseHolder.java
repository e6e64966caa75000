package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.SqlDateConverter;

import java.sql.Date;

/**
 * What DBFlow's annotation processor writes for this app: the type converters its tables use, then
 * its one database, which registers its tables with this holder. FlowManager.init builds it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // SendBean_Table takes its converter for java.sql.Date in its constructor, so it goes in first.
    typeConverters.put(Date.class, new SqlDateConverter());
    new Db_InformationSmall_School_Database(this);
  }
}
