package com.tencent.odk.player.client.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

/**
 * Schema version 1. Downgrades rebuild the tables, and upgrades leave the schema as it is.
 */
public class EventDbHelper
        extends SQLiteOpenHelper {
    private String dbName = "";
    private Context context = null;

    public EventDbHelper(Context paramContext, String paramString) {
        super(paramContext, paramString, null, 1);
        this.dbName = paramString;
        this.context = paramContext.getApplicationContext();
    }

    /**
     * "IF EXISTS" lets this run on a database missing any of these objects. Dropping events
     * already removes its status index in SQLite.
     */
    private void dropTables(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS events ");

        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS config ");
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS user ");

        paramSQLiteDatabase.execSQL("DROP INDEX IF EXISTS status_idx ");
    }


    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL("create table if not exists events(event_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT, status INTEGER, send_count INTEGER, timestamp LONG)");

        paramSQLiteDatabase.execSQL("CREATE INDEX if not exists status_idx ON events(status)");

        paramSQLiteDatabase.execSQL("create table if not exists config(type INTEGER PRIMARY KEY NOT NULL, content TEXT, md5sum TEXT, version INTEGER)");

        // Here ts is declared LONG, where the legacy helper uses INTEGER.
        paramSQLiteDatabase.execSQL("create table if not exists user(uid TEXT PRIMARY KEY, user_type INTEGER, app_ver TEXT, ts LONG)");
    }


    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws on a downgrade. Drop and
     * recreate run in one transaction, so a failure rolls both back.
     */
    @Override
    public void onDowngrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        try {
            paramSQLiteDatabase.beginTransaction();
            dropTables(paramSQLiteDatabase);
            onCreate(paramSQLiteDatabase);
            paramSQLiteDatabase.setTransactionSuccessful();
        } catch (Throwable ex) {
            LogUtil2.exception("onDowngrade", ex);
        } finally {
            paramSQLiteDatabase.endTransaction();
        }
        // The downgrade is reported whether or not the rebuild succeeded.
        ErrorReporter.getInstance(this.context).report(null, 7001, "current version is " + paramInt1 + " down to version :" + paramInt2, 0L);
    }


    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        // Only logs. Tables and data stay as they are on upgrade.
        LogUtil2.info("upgrade DB from oldVersion " + paramInt1 + " to newVersion " + paramInt2);
    }
}
