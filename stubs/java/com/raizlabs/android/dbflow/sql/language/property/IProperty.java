/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table adapter, as listed in its ALL_COLUMN_PROPERTIES.
 */
public interface IProperty {
}
