/*
 * Stores and serves cached answers in SQLite for the data service layer. Reads go through
 * execSync, which the async exec, get, getExtra and getTime all reuse. Writes (put, touch) set the
 * store time and an absolute expiry, and the trim methods prune by row count or age. Expired rows
 * stay in the table until removed or trimmed, but reads skip them.
 */
package com.tencent.ads.common.dataservice.cache.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.cache.CacheService;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache of byte blobs in one SQLite table (named by ver) keyed by the request url: each row keeps
 * the blob, an extra text, the time it was stored and when it expires. Objects other than byte
 * arrays are stored serialized. Without a database every read misses and every write fails.
 */
public class BlobCacheService implements CacheService {
    private static final String TAG = "BlobCacheService";

    private final SQLiteDatabase db;
    private final String table;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BlobCacheService(SQLiteDatabase db, String ver) {
        this.db = db;
        // Each ver gets its own table, so rows cached under another ver are never read here.
        this.table = "blob_" + ver;
        if (db != null) {
            // IF NOT EXISTS keeps rows from earlier runs; k as primary key lets put replace the
            // row for the same url.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + " (k TEXT PRIMARY KEY, v BLOB, extra TEXT, t INTEGER, exp INTEGER)");
        }
    }

    @Override
    public void exec(final Request req, final RequestHandler<Request, CacheResponse> handler) {
        // The query runs on the caller's thread; only the callbacks move to the main thread, where
        // onRequestStart is followed by exactly one of finish or failed.
        final CacheResponse response = execSync(req);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onRequestStart(req);
                // A miss, a read error and a missing database all give a null result, so all three
                // end in onRequestFailed.
                if (response.result() != null) {
                    handler.onRequestFinish(req, response);
                } else {
                    handler.onRequestFailed(req, response);
                }
            }
        });
    }

    @Override
    public void abort(Request req, RequestHandler<Request, CacheResponse> handler, boolean all) {
    }

    public BlobCacheResponse execSync(Request req) {
        if (db != null && req != null && req.url() != null) {
            Cursor c = null;
            try {
                // exp<=0 means no expiry; otherwise a row counts only while exp is later than now.
                // For example, a row stored at 1000 with exptime 500 gets exp 1500, so a read at
                // 1600 misses.
                c = db.query(table, new String[]{"v", "extra", "t"}, "k=? AND (exp<=0 OR exp>?)",
                        new String[]{req.url(), String.valueOf(System.currentTimeMillis())}, null, null, null);
                if (c.moveToFirst()) {
                    return new BlobCacheResponse(c.getLong(2), c.getBlob(0), c.getString(1), null);
                }
            } catch (Exception e) {
                SLog.e(TAG, "read cache failed", e);
                // A failed read does not throw; it returns the exception as error with a null
                // result.
                return new BlobCacheResponse(0, null, null, e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return new BlobCacheResponse(0, null, null, null);
    }

    @Override
    public Object get(Request req) {
        // Each of these getters runs its own query, so calling several can see different rows if a
        // write happens between them.
        return execSync(req).result();
    }

    @Override
    public String getExtra(Request req) {
        return execSync(req).extra();
    }

    @Override
    public long getTime(Request req) {
        return execSync(req).time();
    }

    /** Stores obj (bytes, or a serialized object) to expire exptime ms from now (never for 0 or less). */
    @Override
    public boolean put(Request req, Object obj, String extra, long exptime) {
        if (db == null || req == null || req.url() == null || obj == null) {
            return false;
        }
        byte[] bytes;
        if (obj instanceof byte[]) {
            bytes = (byte[]) obj;
        } else if (obj instanceof Serializable) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Any other Serializable is stored as Java serialization bytes; result() hands
                // back those bytes, so the reader must deserialize them itself.
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(obj);
                oos.close();
                bytes = bos.toByteArray();
            } catch (Exception e) {
                SLog.e(TAG, "serialize failed", e);
                return false;
            }
        } else {
            return false;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("k", req.url());
        values.put("v", bytes);
        values.put("extra", extra);
        values.put("t", now);
        // exp is an absolute time: exptime 60000 at now 1000 stores 61000.
        values.put("exp", exptime > 0 ? now + exptime : 0);
        try {
            // replace deletes any row with the same k and inserts this one, so value, extra, time
            // and expiry change together; -1 means the insert failed.
            return db.replace(table, null, values) != -1;
        } catch (Exception e) {
            SLog.e(TAG, "write cache failed", e);
            return false;
        }
    }

    @Override
    public void remove(Request req) {
        if (db != null && req != null && req.url() != null) {
            db.delete(table, "k=?", new String[]{req.url()});
        }
    }

    /** Stores the answer's time as now and moves its expiry to exptime ms from now. */
    @Override
    public boolean touch(Request req, long exptime) {
        if (db == null || req == null || req.url() == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("t", now);
        values.put("exp", exptime > 0 ? now + exptime : 0);
        // Only an existing row changes, even an expired one, which this revives because the update
        // ignores exp; with no row for the url the result is false.
        return db.update(table, values, "k=?", new String[]{req.url()}) > 0;
    }

    public void clear() {
        if (db != null) {
            db.delete(table, null, null);
        }
    }

    public long size() {
        if (db == null) {
            return 0;
        }
        // Counts every row, expired ones included, since expiry is only checked on read.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Keeps the newest count answers; returns how many were removed. */
    public int trimToCount(int count) {
        if (db == null) {
            return 0;
        }
        // The subquery picks the k of the count newest rows by t and everything else is deleted; a
        // negative count is clamped to 0, which deletes every row.
        return db.delete(table, "k NOT IN (SELECT k FROM " + table + " ORDER BY t DESC LIMIT ?)",
                new String[]{String.valueOf(Math.max(0, count))});
    }

    /** Removes answers stored more than timeout ms ago; returns how many. */
    public int trimToTime(long timeout) {
        if (db == null) {
            return 0;
        }
        // Age is measured from the store time t, which touch resets, not from exp: timeout 60000
        // at now 100000 removes rows with t below 40000.
        return db.delete(table, "t<?", new String[]{String.valueOf(System.currentTimeMillis() - timeout)});
    }

    public void close() {
        // The database is passed in by the caller but closed here, so anyone else holding the same
        // SQLiteDatabase loses it too.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
