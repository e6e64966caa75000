/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.converter;

/**
 * Turns a model field's value into the value stored in its column and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
