package com.tencent.odk.player.client.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.LogUtil2;

/**
 * Schema version 3 (the char '\003'). Unlike EventDbHelper, it also creates a keyvalues table.
 */
class LegacyEventDbHelper
        extends SQLiteOpenHelper {
    String dbName = "";

    public LegacyEventDbHelper(Context paramContext, String paramString) {
        // The char literal '\003' widens to the int version 3.
        super(paramContext, paramString, null, '\003');
        this.dbName = paramString;
        if (StatConfig.isDebugEnable()) {
            LogUtil2.info("SQLiteOpenHelper " + this.dbName);
        }
    }


    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        // The "if not exists" clauses mean that running onCreate again leaves existing tables as
        // they are.
        paramSQLiteDatabase.execSQL("create table if not exists events(event_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT, status INTEGER, send_count INTEGER, timestamp LONG)");

        paramSQLiteDatabase.execSQL("create table if not exists user(uid TEXT PRIMARY KEY, user_type INTEGER, app_ver TEXT, ts INTEGER)");
        paramSQLiteDatabase.execSQL("create table if not exists config(type INTEGER PRIMARY KEY NOT NULL, content TEXT, md5sum TEXT, version INTEGER)");
        paramSQLiteDatabase.execSQL("create table if not exists keyvalues(key TEXT PRIMARY KEY NOT NULL, value TEXT)");
        paramSQLiteDatabase.execSQL("CREATE INDEX if not exists status_idx ON events(status)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        LogUtil2.debug("upgrade DB from oldVersion " + paramInt1 + " to newVersion " + paramInt2);
        // Upgrades keep no data. The tables are dropped, and then created again on the handle
        // passed in.
        paramSQLiteDatabase.execSQL("drop table if exists events");
        paramSQLiteDatabase.execSQL("drop table if exists user");
        paramSQLiteDatabase.execSQL("drop table if exists config");
        paramSQLiteDatabase.execSQL("drop table if exists keyvalues");
        onCreate(paramSQLiteDatabase);
    }
}
