/*
 * Version 3 helper for the older events database layout. It adds a keyvalues table and stores user
 * timestamps as INTEGER. Every create statement uses IF NOT EXISTS, so onCreate can run again on a
 * file that already has the tables.
 */
package com.tencent.odk.player.client.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.LogUtil2;

class LegacyEventDbHelper
        extends SQLiteOpenHelper {
    String dbName = "";

    public LegacyEventDbHelper(Context context, String dbName) {
        // The char literal widens to the int schema version 3.
        super(context, dbName, null, '\003');
        this.dbName = dbName;
        if (StatConfig.isDebugEnable()) {
            LogUtil2.info("SQLiteOpenHelper " + this.dbName);
        }
    }


    @Override
    public synchronized void close() {
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists events(event_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT, status INTEGER, send_count INTEGER, timestamp LONG)");

        db.execSQL("create table if not exists user(uid TEXT PRIMARY KEY, user_type INTEGER, app_ver TEXT, ts INTEGER)");
        db.execSQL("create table if not exists config(type INTEGER PRIMARY KEY NOT NULL, content TEXT, md5sum TEXT, version INTEGER)");
        db.execSQL("create table if not exists keyvalues(key TEXT PRIMARY KEY NOT NULL, value TEXT)");
        // The status index is created only after the events table it is built on exists.
        db.execSQL("CREATE INDEX if not exists status_idx ON events(status)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil2.debug("upgrade DB from oldVersion " + oldVersion + " to newVersion " + newVersion);
        // Upgrades keep no data. The tables are dropped, and then created again on the handle
        // passed in.
        db.execSQL("drop table if exists events");
        db.execSQL("drop table if exists user");
        db.execSQL("drop table if exists config");
        db.execSQL("drop table if exists keyvalues");
        // No transaction is opened here, because SQLiteOpenHelper already runs onUpgrade inside
        // its own upgrade transaction. A failure part-way through therefore rolls back the drops
        // as well.
        onCreate(db);
    }
}
