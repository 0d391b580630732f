/*
 * SQL comparison fragments: Query puts the column at %s and binds the value to ?. BitwiseOneOf
 * matches when any masked bit is set.
 */
package com.lanlator.queryorm.lib;

public enum ComparisonOperator {
    IsGreaterThan("%s > ?"),
    IsGreaterThanOrEqualTo("%s >= ?"),
    IsLessThan("%s < ?"),
    IsLessThanOrEqualTo("%s <= ?"),
    IsNotEqualTo("%s <> ?"),
    BitwiseOneOf("(%s & ?) != 0");

    final String pattern;

    ComparisonOperator(String pattern) {
        this.pattern = pattern;
    }
}
