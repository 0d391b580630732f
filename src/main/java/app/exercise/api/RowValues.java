/*
 * Gathers one row's column values in an Android ContentValues, which is exposed as a public field
 * for the database call. Each put overwrites an earlier value for the same column.
 */
package app.exercise.api;

import android.content.ContentValues;

/** Column values of one row to insert or update. */
public class RowValues {
    public final ContentValues values = new ContentValues();

    public void putInt(String column, int value) {
        values.put(column, value);
    }

    public void putLong(String column, long value) {
        values.put(column, value);
    }

    public void putDouble(String column, double value) {
        values.put(column, value);
    }

    public void putFloat(String column, float value) {
        values.put(column, value);
    }

    public void putBoolean(String column, boolean value) {
        // Booleans are stored as the integers 1 and 0 rather than as Boolean, the form in which
        // boolean columns are written.
        values.put(column, value ? 1 : 0);
    }

    public void putString(String column, String value) {
        values.put(column, value);
    }

    public void put(String column, String value) {
        values.put(column, value);
    }
}
