/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One database: its settings, and the adapters that the subclass's constructor registers. open()
 * creates every table from its adapter's creation query.
 */
public abstract class DatabaseDefinition {
    protected final Map<String, Class<?>> modelTableNames = new LinkedHashMap<>();
    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    protected final Map<Class<?>, QueryModelAdapter<?>> queryModelAdapterMap = new LinkedHashMap<>();

    private DatabaseWrapper database;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    /**
     * The database file's name.
     */
    public abstract String getDatabaseName();

    /**
     * Opens the database file (in memory when isInMemory), creating the tables that are missing.
     */
    void open(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context,
                isInMemory() ? null : getDatabaseName(), null, getDatabaseVersion()) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            /**
             * Each creation query says IF NOT EXISTS: new tables are added, existing ones keep
             * their columns.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createTables(db);
            }
        };
        database = new DatabaseWrapper(helper.getWritableDatabase());
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    public DatabaseWrapper getWritableDatabase() {
        return database;
    }
}
