/*
 * Keeps one open helper for app.db per application context and wraps its writable database in a
 * Database, which getDatabase opens on first use. Building and upgrading the schema are handed to
 * DatabaseHelper.
 */
package com.lanlator.queryorm.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briravio.streetworkoutrankmanager.MyApplication;

import app.database.DatabaseHelper;
import storage.Database;

/** Opens the app's one database (per application), building or upgrading it through DatabaseHelper. */
public class DatabaseManager extends SQLiteOpenHelper {
    public static final String NAME = "app.db";
    /**
     * Raising this makes the next open call onUpgrade with the stored and new versions.
     */
    public static final int VERSION = 138;

    private static DatabaseManager instance;
    private final Context context;
    private Database database;

    private DatabaseManager(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    public static synchronized DatabaseManager getInstance() {
        // A changed application context replaces the helper.
        if (instance == null || instance.context != MyApplication.appContext) {
            instance = new DatabaseManager(MyApplication.appContext);
        }
        return instance;
    }

    public synchronized void open() {
        // The first open may run onCreate or onUpgrade.
        if (database == null) database = new Database(getWritableDatabase());
    }

    public Database getDatabase() {
        open();
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new DatabaseHelper().onCreate(new Database(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new DatabaseHelper().onUpgrade(new Database(db), oldVersion, newVersion);
    }
}
