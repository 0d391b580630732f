package com.lanlator.queryorm.lib;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The rows of a select, read as entities; each read may close the cursor after it. */
public class QueryResult<T> {
    private final Cursor cursor;
    private final Class<T> type;

    QueryResult(Cursor cursor, Class<T> type) {
        this.cursor = cursor;
        this.type = type;
    }

    public int count() {
        return cursor.getCount();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public void close() {
        cursor.close();
    }

    /** All rows from the first. */
    public List<T> list(boolean close) {
        List<T> items = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                items.add(ActiveRecord.fromCursor(type, cursor));
            } while (cursor.moveToNext());
        }
        if (close) close();
        return items;
    }

    /** The current row (the first one while the cursor stands before it), or null. */
    public T selectSingle(boolean close) {
        if (cursor.isBeforeFirst()) cursor.moveToNext();
        T item = cursor.isBeforeFirst() || cursor.isAfterLast() ? null : ActiveRecord.fromCursor(type, cursor);
        if (close) close();
        return item;
    }
}
