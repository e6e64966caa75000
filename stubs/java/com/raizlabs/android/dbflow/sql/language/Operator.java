/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * column = ?, the value bound as a parameter. A null value matches no row, as = NULL does in SQL.
 */
public class Operator implements SQLOperator {
    private final String columnName;
    private final Object value;

    public Operator(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(columnName).append("=?");
        args.add(value);
    }
}
