/*
 * The IS NULL test as SQL text; whereNull puts the column at %s.
 */
package com.lanlator.queryorm.lib;

public enum NullOperator {
    IsNull("%s IS NULL");

    final String pattern;

    NullOperator(String pattern) {
        this.pattern = pattern;
    }
}
