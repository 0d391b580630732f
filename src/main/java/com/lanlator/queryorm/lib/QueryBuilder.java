/*
 * Runs Query objects and raw SQL on one Database, by default the app's from DatabaseManager.
 * Select results are wrapped in QueryResult, which reads rows as entities of the query's type.
 * Count is bound to the same database and queries only when execute runs.
 */
package com.lanlator.queryorm.lib;

import android.database.Cursor;

import app.exercise.api.RowValues;
import storage.Database;

/** Runs queries on the app's database, or on the one handed over (while it is being built). */
public class QueryBuilder {
    private final Database db;

    public QueryBuilder() {
        this(DatabaseManager.getInstance().getDatabase());
    }

    public QueryBuilder(Database db) {
        this.db = db;
    }

    public <T> QueryResult<T> select(Query<T> query) {
        // The caller owns the cursor inside the result and closes it through QueryResult.
        return new QueryResult<>(db.rawQuery(query.selectSql("*"), query.argArray()), query.type);
    }

    public Count count(Query<?> query) {
        return new Count(query);
    }

    public int delete(Query<?> query) {
        // Deletes from the query's table using its conditions and bound values.
        return db.delete(ActiveRecord.tableOf(query.type), query.whereSql(), query.argArray());
    }

    public <T> QueryResult<T> rawQuery(Class<T> type, String sql) {
        return new QueryResult<>(db.rawQuery(sql, null), type);
    }

    public <T> QueryResult<T> rawQuery(Class<T> type, RawQuery query) {
        return new QueryResult<>(db.rawQuery(query.sql, query.args), type);
    }

    public Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public RowValues newRowValues() {
        return db.newValues();
    }

    public long insert(String table, String nullColumnHack, RowValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    /** A row count, run on execute(). */
    public class Count {
        private final Query<?> query;

        Count(Query<?> query) {
            this.query = query;
        }

        public int execute() {
            Cursor cursor = db.rawQuery(query.selectSql("COUNT(*)"), query.argArray());
            try {
                // No row yields 0; the cursor is closed even if reading fails.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }
}
