/*
 * Wraps one SQLiteDatabase, fixed at construction, and forwards each call to it, passing the
 * ContentValues held inside RowValues.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.exercise.api.RowValues;

/** The app's SQLite database as DatabaseHelper and the ORM use it. */
public class Database {
    private final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public RowValues newValues() {
        return new RowValues();
    }

    /**
     * Returns the new row id, or -1 when SQLite refuses the insert, as SQLiteDatabase.insert does.
     */
    public long insert(String table, String nullColumnHack, RowValues values) {
        return db.insert(table, nullColumnHack, values.values);
    }

    /**
     * Returns the number of rows changed; delete likewise returns the rows removed.
     */
    public int update(String table, RowValues values, String where, String[] args) {
        return db.update(table, values.values, where, args);
    }

    public int delete(String table, String where, String[] args) {
        return db.delete(table, where, args);
    }

    public boolean isInTransaction() {
        return db.inTransaction();
    }

    /**
     * Pair each call with endTransaction. SQLite transactions nest, and writes commit only when
     * the outermost one ends.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    /** Ends the transaction begun last, keeping its writes. */
    public void endTransaction() {
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
