/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks a model's key column. The table adapters already hold the key clause, so nothing reads it.
 */
public @interface PrimaryKey {
}
