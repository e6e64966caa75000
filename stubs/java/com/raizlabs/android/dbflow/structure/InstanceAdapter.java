/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Makes models of one class and fills them from a cursor row.
 */
public abstract class InstanceAdapter<T> {
    protected final DatabaseDefinition databaseDefinition;

    public InstanceAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract void loadFromCursor(Cursor cursor, T model);
}
