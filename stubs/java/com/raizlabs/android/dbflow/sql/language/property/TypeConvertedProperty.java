/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A column whose field goes through a TypeConverter. The converter is asked for through the getter
 * only when a condition is built, so the table adapter need not exist when the property does.
 */
public class TypeConvertedProperty<DataClass, ModelClass> extends Property<ModelClass> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final Class<?> table;
    private final TypeConverterGetter getter;

    /**
     * convertToDB is taken as the adapters pass it; a value in a condition is always converted.
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.table = table;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Operator eq(ModelClass value) {
        return new Operator(columnName, getter.getTypeConverter(table).getDBValue(value));
    }
}
