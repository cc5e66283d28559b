/*
 * Keeps CurrentItemModel objects in the SQLite table GameItemCache, managed through DbManager.
 * Each row holds a Jce-serialized UTF-8 blob under a key built from xcid and cid. The constructor
 * registers with DbManager, and onDbOpen then hands over the database and reports version 3.
 * onDbCreate and onDbUpgrade build the table. Every read and write returns early while db is null,
 * which is the case before onDbOpen and after table creation fails. getModelByCid reads one model,
 * loadMap reads all of them, and the two update methods insert or replace rows.
 */
package com.tencent.qqlivekid.finger.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;
import java.util.List;

public class ItemModelCacheHelper implements DbManager.DbUser {
    private static final String COL_CID = "cid";
    private static final String COL_CONTENT = "content";

    /**
     * Moving to version 3 from version 2 or lower drops the table and its rows in onDbUpgrade.
     */
    private static final int DB_VERSION = 3;

    private static final String ITEM_TABLE_NAME = "GameItemCache";

    private static final String TAG = "ItemModelCacheHelper";
    /**
     * The key is column 0 and the blob is column 1. The cursor reads depend on this order.
     */
    private static final String[] SELECT_COL_ALL = new String[]{COL_CID, COL_CONTENT};
    private static final String DbUserId = "GameItemCache";
    private SQLiteDatabase db;

    public ItemModelCacheHelper() {
        DbManager.getsInstance().openDatabase(DbUserId, this);
    }

    public static String buildKey(CurrentItemModel model) {
        return buildKey(model.cid, model.xcid);
    }

    /**
     * A null xcid becomes "". A non-null cid is joined after the xcid, while a null cid leaves
     * only the xcid, or "" if both are null.
     */
    public static String buildKey(String cid, String xcid) {
        if (xcid == null) {
            xcid = "";
        }
        if (cid != null) {
            xcid = LogStringUtil.concatStrings(xcid, cid);
        }
        return xcid;
    }

    public void deleteAll() {
        if (db == null) {
            return;
        }
        db.delete(ITEM_TABLE_NAME, null, null);
    }

    public CurrentItemModel getModelByCid(String cid, String xcid) {
        if (null == db || null == cid) {
            return null;
        }

        Cursor c = null;
        try {
            String k = buildKey(cid, xcid);
            // The cid column holds the combined key from buildKey, so the lookup must use that key
            // and not the raw cid.
            c = db.query(ITEM_TABLE_NAME, SELECT_COL_ALL, "cid=?", new String[]{k}, null, null, null);
            // A row that fails to decode is logged and the next row is tried. The first row that
            // decodes is returned.
            while (c.moveToNext()) {
                try {
                    String key = c.getString(0);
                    byte[] content = c.getBlob(1);
                    CurrentItemModel model = new CurrentItemModel();
                    JceInputStream inputStream = new JceInputStream(content);
                    inputStream.setServerEncoding("UTF-8");
                    model.readFrom(inputStream);
                    return model;
                } catch (Throwable e) {
                    LogService.e(TAG, e);
                }
            }
        } catch (Throwable e) {
            LogService.e(TAG, e);
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    LogService.e(TAG, e);
                }
            }
        }

        return null;
    }

    public HashMap<String, CurrentItemModel> loadMap() {
        if (null == db) {
            return null;
        }

        HashMap<String, CurrentItemModel> resultMap = new HashMap<>();
        Cursor c = null;
        try {
            c = db.query(ITEM_TABLE_NAME, SELECT_COL_ALL, null, null, null, null, null);
            while (c.moveToNext()) {
                String key = c.getString(0);
                byte[] content = c.getBlob(1);
                CurrentItemModel model = new CurrentItemModel();
                JceInputStream inputStream = new JceInputStream(content);
                inputStream.setServerEncoding("UTF-8");
                model.readFrom(inputStream);
                // The map key is rebuilt from the decoded model, not from the stored column. The
                // catch sits outside the loop, so one bad row ends loading and the map returned
                // holds only the rows read before it.
                resultMap.put(buildKey(model), model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    LogService.e(TAG, e);
                }
            }
        }

        return resultMap;
    }

    @Override
    public void onDbCreate(String dbName) {
        if (db == null) {
            return;
        }

        try {
            // The cid column is the primary key, so each combined key has at most one row.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + ITEM_TABLE_NAME + " (" + COL_CID
                    + " TEXT PRIMARY KEY NOT NULL," + COL_CONTENT + " BLOB )");
        } catch (Exception e) {
            // Clearing db on failure turns every later read and write into a no-op.
            db = null;
        }
    }

    @Override
    public void onDbDowngrade(String dbName, int oldVersion, int newVersion) {
    }

    @Override
    public int onDbOpen(SQLiteDatabase db, String dbName) {
        this.db = db;
        return DB_VERSION;
    }

    @Override
    public void onDbUpgrade(String dbName, int oldVersion, int newVersion) {
        // Data from version 2 or lower is discarded, not migrated, and the table is created again.
        if (oldVersion <= 2) {
            if (db == null) {
                return;
            }

            db.execSQL("DROP TABLE IF EXISTS " + ITEM_TABLE_NAME);
            onDbCreate(dbName);
        }
    }

    public void updateCurrentItemList(List<CurrentItemModel> list) {
        if (null == db) {
            return;
        }

        if (null == list) {
            return;
        }

        // One ContentValues is reused for every model. Both columns are overwritten on each pass,
        // so no value carries over from the previous model.
        ContentValues values = new ContentValues(SELECT_COL_ALL.length);
        for (CurrentItemModel model : list) {
            try {
                values.put(COL_CID, buildKey(model));
                values.put(COL_CONTENT, model.toByteArray("UTF-8"));
                // replace inserts a new row or overwrites the row with the same key. A failure
                // skips only that model.
                db.replace(ITEM_TABLE_NAME, null, values);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }

    public void updateCurrentItemModel(CurrentItemModel model) {
        if (null == db) {
            return;
        }

        try {
            ContentValues values = new ContentValues(SELECT_COL_ALL.length);
            values.put(COL_CID, buildKey(model));
            values.put(COL_CONTENT, model.toByteArray("UTF-8"));
            db.replace(ITEM_TABLE_NAME, null, values);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }
}
