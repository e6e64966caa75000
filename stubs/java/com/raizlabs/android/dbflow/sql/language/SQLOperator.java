/*
 * Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves. Written from the
 * way this app calls it; it does the work on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition of a WHERE clause. It writes its SQL with ? placeholders and adds the values they
 * stand for to args, in order.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
