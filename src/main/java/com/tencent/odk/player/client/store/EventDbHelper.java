/*
 * Creates and manages version 1 of the events database, with tables for events, config and user
 * plus an index on event status. Upgrades only log. A downgrade drops everything and recreates the
 * tables in one transaction, then reports the version change.
 */
package com.tencent.odk.player.client.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

public class EventDbHelper
        extends SQLiteOpenHelper {
    private String dbName = "";
    private Context context = null;

    public EventDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.dbName = dbName;
        // The application context is kept for the ErrorReporter call in onDowngrade.
        this.context = context.getApplicationContext();
    }

    private void dropTables(SQLiteDatabase db) {
        // Dropping the events table in SQLite also drops its status index, so IF EXISTS keeps the
        // last statement from failing.
        db.execSQL("DROP TABLE IF EXISTS events ");

        db.execSQL("DROP TABLE IF EXISTS config ");
        db.execSQL("DROP TABLE IF EXISTS user ");

        db.execSQL("DROP INDEX IF EXISTS status_idx ");
    }


    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists events(event_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT, status INTEGER, send_count INTEGER, timestamp LONG)");

        db.execSQL("CREATE INDEX if not exists status_idx ON events(status)");

        db.execSQL("create table if not exists config(type INTEGER PRIMARY KEY NOT NULL, content TEXT, md5sum TEXT, version INTEGER)");

        db.execSQL("create table if not exists user(uid TEXT PRIMARY KEY, user_type INTEGER, app_ver TEXT, ts LONG)");
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // If dropping or creating throws, endTransaction rolls back because the transaction
            // was never marked successful. The downgrade is still reported afterwards.
            db.beginTransaction();
            dropTables(db);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Throwable ex) {
            LogUtil2.exception("onDowngrade", ex);
        } finally {
            db.endTransaction();
        }
        ErrorReporter.getInstance(this.context).report(null, 7001, "current version is " + oldVersion + " down to version :" + newVersion, 0L);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil2.info("upgrade DB from oldVersion " + oldVersion + " to newVersion " + newVersion);
    }
}
