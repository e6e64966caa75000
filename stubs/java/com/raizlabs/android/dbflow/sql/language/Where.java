/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT ... FROM the table WHERE the conditions (joined with AND); the values go in as bound
 * parameters.
 */
public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    private String query(List<Object> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(from.select.columns)
                .append(" FROM ").append(FlowManager.getTableName(from.table));
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }

    /**
     * The matching rows, each loaded into a new model by the table's adapter.
     */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        DatabaseWrapper wrapper = FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
        List<Object> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(query(args), args.toArray());
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Whether at least one row matches; the query is a selectCountOf().
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(query(args), args.toArray());
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
