/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A table's adapter (the app's *_Table classes): its SQL, how a model's fields are bound and
 * loaded, and the clause that finds a model's row. save() works from these.
 */
public abstract class ModelAdapter<T> extends InstanceAdapter<T> {

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    /**
     * The values of an INSERT; a database-assigned id is left out.
     */
    public abstract void bindToInsertValues(ContentValues values, T model);

    /**
     * Every column's value, as an UPDATE writes them.
     */
    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the placeholders of getInsertStatementQuery, the first at start + 1.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /**
     * Binds the placeholders of getCompiledStatementQuery.
     */
    public abstract void bindToStatement(DatabaseStatement statement, T model);

    /**
     * The INSERT that save() runs for a new row; without a database-assigned id it is the full one.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /**
     * The INSERT of every column.
     */
    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /**
     * Hands a model the id the database gave its new row. Only a table with an auto-increment id
     * takes it.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * The model's auto-increment id; null for a table without one.
     */
    public Number getAutoIncrementingId(T model) {
        return null;
    }

    /**
     * The auto-increment column; null for a table without one.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /**
     * Updates the model's row when exists() finds it, else inserts a new row.
     */
    public void save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        if (exists(model, wrapper)) {
            update(model, wrapper);
        } else {
            insert(model, wrapper);
        }
    }

    private void insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    private void update(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            if (!args.isEmpty()) {
                sql.append(",");
            }
            sql.append(QueryBuilder.quoteIfNeeded(column)).append("=?");
            args.add(values.get(column));
        }
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        wrapper.execSQL(sql.toString(), args.toArray());
    }
}
