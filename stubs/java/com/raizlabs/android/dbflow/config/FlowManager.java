/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init(context) takes the app's GeneratedDatabaseHolder and opens every database it
 * names; the lookups below then find a model's database and adapter.
 */
public class FlowManager {
    private static DatabaseHolder holder;

    /**
     * Each call builds the holder anew and opens its databases, creating their tables.
     */
    public static void init(Context context) {
        holder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition databaseDefinition : holder.getDatabaseDefinitions()) {
            databaseDefinition.open(context.getApplicationContext());
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.getDatabaseForTable(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).modelAdapters.get(table);
    }

    /**
     * The table's adapter, as the converter getters of SendBean_Table look it up.
     */
    public static InstanceAdapter<?> getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }

    /**
     * The table's name as its adapter quotes it.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
