package com.lanlator.queryorm.lib;

/** SQL text with its bound arguments. */
public class RawQuery {
    final String sql;
    final String[] args;

    public RawQuery(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }
}
