/*
 * Collects a select's conditions, ordering, grouping and paging, then renders them as SQL text
 * through selectSql and whereSql, with the bound values in args. Every value condition appends one
 * ? to its text and one string to args in the same call, so marks and values stay in step.
 */
package com.lanlator.queryorm.lib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/** A select over one entity's table: conditions joined with AND, ordering, grouping, paging. */
public class Query<T> {
    final Class<T> type;
    private final List<String> conditions = new ArrayList<>();
    /**
     * Bound values as strings, in the order of their ? marks.
     */
    final List<String> args = new ArrayList<>();
    private final List<String> order = new ArrayList<>();
    private String groupBy;
    private Integer limit;
    private Integer offset;

    public Query(Class<T> type) {
        this.type = type;
    }

    /**
     * Turns a value into its bound text: booleans to 1 or 0, dates to the SqlDateFormatter text
     * the columns hold, and anything else through String.valueOf.
     */
    static String arg(Object value) {
        if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
        if (value instanceof Date) return new SqlDateFormatter().format((Date) value);
        return String.valueOf(value);
    }

    private Query<T> add(String pattern, String column, Object value) {
        conditions.add(String.format(pattern, column));
        args.add(arg(value));
        return this;
    }

    public Query<T> where(String column, Object value) {
        return add("%s = ?", column, value);
    }

    public <V> Query<T> where(String column, V value, ComparisonOperator operator) {
        return add(operator.pattern, column, value);
    }

    public Query<T> whereEquals(String column, Object value) {
        return where(column, value);
    }

    public Query<T> whereInt(String column, int value) {
        return where(column, value);
    }

    public Query<T> whereLong(String column, long value) {
        return where(column, value);
    }

    public Query<T> whereString(String column, String value) {
        return where(column, value);
    }

    public Query<T> whereBool(String column, boolean value) {
        return where(column, value);
    }

    public Query<T> whereCompare(String column, Object value, ComparisonOperator operator) {
        return where(column, value, operator);
    }

    /**
     * One mark per value: a list of 3 and 7 gives column IN (?, ?) with args 3 and 7.
     */
    public Query<T> whereIn(String column, Collection<?> values) {
        StringBuilder marks = new StringBuilder();
        for (Object v : values) {
            marks.append(marks.length() == 0 ? "?" : ", ?");
            args.add(arg(v));
        }
        conditions.add(column + " IN (" + marks + ")");
        return this;
    }

    /**
     * Binds no value, so args stays aligned with the marks.
     */
    public Query<T> whereNull(String column, NullOperator operator) {
        conditions.add(String.format(operator.pattern, column));
        return this;
    }

    /**
     * Expressions are kept in call order and joined with commas.
     */
    public Query<T> orderBy(String expression) {
        order.add(expression);
        return this;
    }

    public Query<T> thenOrderBy(String expression) {
        return orderBy(expression);
    }

    public Query<T> orderByDesc(String expression) {
        return orderBy(expression + " DESC");
    }

    /**
     * A later call replaces the earlier column.
     */
    public Query<T> groupBy(String column) {
        groupBy = column;
        return this;
    }

    public Query<T> limit(int count) {
        limit = count;
        return this;
    }

    public Query<T> offset(int count) {
        offset = count;
        return this;
    }

    public Query<T> first() {
        return limit(1);
    }

    public Query<T> build() {
        return this;
    }

    String whereSql() {
        return conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
    }

    String[] argArray() {
        return args.toArray(new String[0]);
    }

    /**
     * A where on _id with orderByDesc date and limit 1 on table t gives SELECT * FROM t WHERE _id
     * = ? ORDER BY date DESC LIMIT 1.
     */
    String selectSql(String what) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM ").append(ActiveRecord.tableOf(type));
        if (!conditions.isEmpty()) sql.append(" WHERE ").append(whereSql());
        if (groupBy != null) sql.append(" GROUP BY ").append(groupBy);
        if (!order.isEmpty()) sql.append(" ORDER BY ").append(TextUtils.join(", ", order));
        // SQLite accepts OFFSET only after LIMIT, so an offset alone is written with LIMIT -1,
        // meaning no limit: offset 20 gives LIMIT -1 OFFSET 20.
        if (limit != null || offset != null) sql.append(" LIMIT ").append(limit != null ? limit : -1);
        if (offset != null) sql.append(" OFFSET ").append(offset);
        return sql.toString();
    }
}
