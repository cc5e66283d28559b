/*
 * Keeps one lazily made helper for the tad_fodder table and exposes static query, insert, update
 * and delete calls on it. Each call first opens, or reuses, the writable database. Every failure,
 * including a failure to open, is logged and turned into a neutral result (null, -1 or 0) instead
 * of an exception.
 */
package com.tencent.tads.fodder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;

/**
 * The table of fetched splash materials (TadFodderItem: one row a vid, its url, size, md5, progress
 * and time), in the app's database "tad_cache.db".
 */
public class TadDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "TadDBHelper";
    private static final String TABLE = "tad_fodder";
    private static TadDBHelper sInstance;

    private TadDBHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would leave the table as it
        // is.
        super(context, "tad_cache.db", null, 1);
    }

    /**
     * AdCoreUtils.CONTEXT must be set before the first call. Synchronized so that only one helper
     * is ever made.
     */
    private static synchronized SQLiteDatabase db() {
        if (sInstance == null) {
            sInstance = new TadDBHelper(AdCoreUtils.CONTEXT);
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vid is the primary key, so a second insert for the same vid fails and insert returns -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (vid TEXT PRIMARY KEY, url TEXT, md_abs TEXT,"
                + " size INTEGER, progress INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Gives null on failure, so callers must check for it. The caller owns the cursor and must
     * close it.
     */
    public static Cursor query(String[] columns, String selection, String[] args, String groupBy,
                               String having, String orderBy) {
        try {
            return db().query(TABLE, columns, selection, args, groupBy, having, orderBy);
        } catch (Throwable t) {
            SLog.e(TAG, "query error.", t);
            return null;
        }
    }

    public static long insert(ContentValues values) {
        try {
            return db().insert(TABLE, null, values);
        } catch (Throwable t) {
            SLog.e(TAG, "insert error.", t);
            return -1;
        }
    }

    public static int update(ContentValues values, String where, String[] args) {
        try {
            return db().update(TABLE, values, where, args);
        } catch (Throwable t) {
            SLog.e(TAG, "update error.", t);
            return 0;
        }
    }

    public static int delete(String where, String[] args) {
        try {
            return db().delete(TABLE, where, args);
        } catch (Throwable t) {
            SLog.e(TAG, "delete error.", t);
            return 0;
        }
    }
}
