/*
 * Keeps a local SQLite table of works, where each row holds an xcid, a channel and the work
 * serialized as a Jce byte blob. The constructor asks DbManager, on an IO thread, to open the
 * database, and the handle is stored only in onDbOpen; until then reads return null, zero or an
 * empty list, and writes do nothing. The loaders decode each blob into a WorksModel and add the
 * row id, the image path and the channel. Deletions, successful stores, trims that remove rows,
 * and upgrades then call updateGameCount. It recounts the rows for three channel values and in
 * total, and saves the counts to KidMMKV and XQEDataManager.
 */
package com.tencent.qqlivekid.finger.work;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.ArrayList;

/**
 * DbManager calls back into this class through the DbUser methods, and those callbacks supply the
 * database handle that every other method relies on.
 */
public class WorksCacheHelper implements DbManager.DbUser {
    private static final String TAG = "WorksCacheHelper";

    private static final String WORKS_TABLE_NAME = "WorksCache";

    private static final String COL_ID = "_id";
    private static final String COL_XCID = "xcid";
    private static final String COL_CONTENT = "content";
    private static final String COL_CHANNEL = "channel";
    /**
     * The same string serves as the database id given to DbManager and as the table name in every
     * SQL statement.
     */
    private static final String DbUserId = WORKS_TABLE_NAME;

    /**
     * This value is returned from onDbOpen, and onDbUpgrade handles tables from versions 1 through
     * 4.
     */
    private static final int DB_VERSION = 5;
    private SQLiteDatabase db;
    private static final String[] SELECT_COL_ALL = new String[]{COL_ID, COL_XCID, COL_CONTENT, COL_CHANNEL};
    /**
     * The column order fixes the cursor indexes: 0 is the row id, 1 is the content blob and 2 is
     * the channel. The loaders read the first two by index.
     */
    private static final String[] SELECT_COL_CONTENT = new String[]{COL_ID, COL_CONTENT, COL_CHANNEL};

    public WorksCacheHelper() {
        // Because the database opens asynchronously, a helper used right after construction may
        // still have a null db and return null, zero or nothing.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                DbManager.getsInstance().openDatabase(DbUserId, WorksCacheHelper.this);
            }
        });
    }

    @Override
    public void onDbCreate(String dbId) {
        // Creation only works once onDbOpen has stored the handle.
        if (db == null) {
            return;
        }
        try {
            String strSql = "CREATE TABLE IF NOT EXISTS " + DbUserId + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COL_XCID + " TEXT,"
                    + COL_CONTENT + " BLOB,"
                    + COL_CHANNEL + " TEXT DEFAULT '100186' "
                    + ")";
            db.execSQL(strSql);
        } catch (Exception e) {
            // Clearing the handle after a failed create makes every later method act as if the
            // database never opened.
            db = null;
        }
    }

    @Override
    public void onDbUpgrade(String dbId, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }
        // A version 1 table is dropped and rebuilt empty, so its stored works are lost. Versions 2
        // to 4 only gain the channel column, and existing rows take its default. If the ALTER
        // fails, the table is rebuilt empty instead.
        switch (oldVersion) {
            case 1:
                try {
                    db.execSQL("DROP TABLE IF EXISTS " + DbUserId);
                    onDbCreate(dbId);
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + DbUserId);
                    onDbCreate(DbUserId);
                }
                break;
            case 2:
            case 3:
            case 4:
                try {
                    db.execSQL("ALTER TABLE " + DbUserId + " ADD COLUMN " + COL_CHANNEL
                            + " TEXT DEFAULT '100186';");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS " + DbUserId);
                    onDbCreate(DbUserId);
                }
            default:
                break;
        }
        // Recounting after every upgrade path keeps the stored counts in line with the rebuilt or
        // altered table.
        updateGameCount();
    }

    @Override
    public void onDbDowngrade(String dbId, int oldVersion, int newVersion) {
    }

    @Override
    public int onDbOpen(SQLiteDatabase db, String dbId) {
        // This is the only place the handle is set. The returned version is what DbManager
        // receives from this user.
        this.db = db;
        return DB_VERSION;
    }

    public ArrayList<WorksModel> loadWorksRecords() {
        if (db == null) {
            return null;
        }
        Cursor c = null;
        ArrayList<WorksModel> worksModels = new ArrayList<WorksModel>();
        try {
            // This loop has no per-row catch, so a blob that fails to decode ends the whole load,
            // and the list built so far is returned.
            c = db.query(WORKS_TABLE_NAME, SELECT_COL_CONTENT, null, null, null, null, null);
            while (c.moveToNext()) {
                int id = c.getInt(0);
                byte[] data = c.getBlob(1);
                WorksModel works = new WorksModel();
                JceInputStream jis = new JceInputStream(data);
                jis.setServerEncoding("UTF-8");
                works.readFrom(jis);
                works.id = id;
                works.imagePath = works.getWorksImageSavePath();
                // The channel is looked up by column name, so it comes from the row itself.
                String channel = c.getString(c.getColumnIndex(COL_CHANNEL));
                works.channel = channel;
                worksModels.add(works);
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

        return worksModels;
    }

    public void deleteWorksRecords(String id) {
        if (db == null) {
            return;
        }

        // The id is the row id as text. An id with no matching row deletes nothing, but the counts
        // are still refreshed.
        db.delete(WORKS_TABLE_NAME, COL_ID + "=?", new String[]{id});
        updateGameCount();
    }

    /**
     * The channel passed in is stamped on each model instead of being read from the row, because
     * callers filter by it. Callers must check db first, since this method does not.
     */
    private ArrayList<WorksModel> getWorksModels(String channel, String where, String[] selectionArgs) {
        ArrayList<WorksModel> worksModels = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.query(WORKS_TABLE_NAME, SELECT_COL_CONTENT, where, selectionArgs, null, null, null);
            while (c.moveToNext()) {
                // A per-row catch skips only the undecodable row and keeps loading the rest.
                try {
                    int id = c.getInt(0);
                    byte[] data = c.getBlob(1);
                    WorksModel works = new WorksModel();
                    JceInputStream jis = new JceInputStream(data);
                    jis.setServerEncoding("UTF-8");
                    works.readFrom(jis);
                    works.id = id;
                    works.imagePath = works.getWorksImageSavePath();
                    works.channel = channel;
                    worksModels.add(works);
                } catch (Throwable e) {
                    LogService.e(TAG, e);
                }
            }
        } catch (Exception e) {
            // If the query itself fails, an empty list is returned.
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

        return worksModels;
    }

    public ArrayList<WorksModel> loadWorks(String channel, String argName) {
        if (db == null) {
            return null;
        }
        // A null or empty channel falls back to matching on xcid alone, so rows of every channel
        // are returned.
        if (TextUtils.isEmpty(channel)) {
            return loadWorksRecordsByXcId(argName);
        }
        return getWorksModels(channel,
                COL_CHANNEL + "=?" + " AND " + COL_XCID + "=?",
                new String[]{channel, argName});
    }

    public ArrayList<WorksModel> loadWorksWithChannel(String channel) {
        if (db == null) {
            return null;
        }
        // A null or empty channel means no filter, so every row is loaded.
        if (TextUtils.isEmpty(channel)) {
            return loadWorksRecords();
        }
        return getWorksModels(channel,
                COL_CHANNEL + "=?",
                new String[]{channel});
    }

    public ArrayList<WorksModel> loadWorksRecordsByXcId(String xcid) {
        if (db == null) {
            return null;
        }
        Cursor c = null;
        ArrayList<WorksModel> worksModels = new ArrayList<>();
        try {
            // Each row is wrapped in its own catch, and the channel is read from the row, because
            // rows of any channel can match the xcid.
            c = db.query(WORKS_TABLE_NAME, SELECT_COL_CONTENT, COL_XCID + "=?", new String[]{xcid}, null, null, null);
            while (c.moveToNext()) {
                try {
                    int id = c.getInt(0);
                    byte[] data = c.getBlob(1);
                    WorksModel works = new WorksModel();
                    JceInputStream jis = new JceInputStream(data);
                    jis.setServerEncoding("UTF-8");
                    works.readFrom(jis);
                    works.id = id;
                    works.imagePath = works.getWorksImageSavePath();
                    String channel = c.getString(c.getColumnIndex(COL_CHANNEL));
                    works.channel = channel;
                    worksModels.add(works);
                } catch (Throwable e) {
                    LogService.e(TAG, e);
                }
            }
        } catch (Exception e) {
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

        return worksModels;
    }

    public int getCount(String channel) {
        if (db == null) {
            return 0;
        }
        if (TextUtils.isEmpty(channel)) {
            // A null or empty channel counts every row in the table.
            return getCount();
        }
        String strSql = "SELECT COUNT(*) FROM " + WORKS_TABLE_NAME + " WHERE " + COL_CHANNEL + "=?";
        Cursor c = null;
        int count = 0;
        try {
            c = db.rawQuery(strSql, new String[]{channel});
            // COUNT(*) yields a single row. A failed query leaves the count at 0.
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public int getCount() {
        if(db == null) {
            return 0;
        }
        String strSql = "SELECT COUNT(*) FROM " + WORKS_TABLE_NAME;
        Cursor c = null;
        int count = 0;
        try {
            c = db.rawQuery(strSql, null);
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Stores a work: a new one (id below 0) gets a row, and the row id becomes its id; a stored one
     * has its row rewritten.
     */
    public void updateWorksRecords(WorksModel model) {
        if (db == null || model == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(COL_XCID, model.xcid);
            // When the channel is empty, a new row gets the column default and an existing row
            // keeps its stored channel.
            if (!TextUtils.isEmpty(model.channel)) {
                values.put(COL_CHANNEL, model.channel);
            }
            // For example, a model with id -1 is first inserted with only xcid and channel. If
            // SQLite returns row 7, model.id becomes 7, and the update below then writes the blob
            // to _id 7.
            if (model.id < 0) {
                long rowId = db.insert(WORKS_TABLE_NAME, null, values);
                if (rowId < 0) {
                    // A failed insert returns before any update or recount.
                    return;
                }
                model.id = rowId;
            }
            // New and existing works both get their blob, xcid and channel written through this
            // single update keyed by row id.
            values.put(COL_CONTENT, model.toByteArray("UTF-8"));
            db.update(WORKS_TABLE_NAME, values, COL_ID + "=?", new String[]{String.valueOf(model.id)});
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        updateGameCount();
    }

    /**
     * Keeps the newest maxCount works and deletes the rows of the older ones. Returns the deleted
     * works' ids, which name their folders under the works directory.
     */
    public ArrayList<String> getOutOfRangeData(int maxCount) {
        ArrayList<String> outOfRange = new ArrayList<>();
        if (db == null) {
            return outOfRange;
        }
        Cursor c = null;
        try {
            // AUTOINCREMENT ids only grow, so sorting by descending id lists the newest rows
            // first.
            c = db.query(WORKS_TABLE_NAME, new String[]{COL_ID}, null, null, null, null, COL_ID + " DESC");
            int index = 0;
            while (c.moveToNext()) {
                // For example, with maxCount 3 and ids 10, 9, 8, 7 and 5, indexes 0 to 2 are kept
                // and ids 7 and 5 are returned. A maxCount of 0 or less selects every row.
                if (index++ >= maxCount) {
                    outOfRange.add(String.valueOf(c.getLong(0)));
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Rows are deleted one by one after the cursor has been closed.
        for (String id : outOfRange) {
            db.delete(WORKS_TABLE_NAME, COL_ID + "=?", new String[]{id});
        }
        if (!outOfRange.isEmpty()) {
            updateGameCount();
        }
        return outOfRange;
    }

    /**
     * The work runs on a ThreadManager thread, so the saved counts are updated after the write
     * that called this method has returned. Each count is stored as an int under a KidMMKV key and
     * as a string in the matching XQEDataManager field.
     */
    private void updateGameCount() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int gameEduWorksCount = getCount("100188");
                KidMMKV.putInt("gamework_education_count", gameEduWorksCount);
                XQEDataManager.xqeData().gameworksEducationCount.set(String.valueOf(gameEduWorksCount));

                int gameMusicWorksCount = getCount("100189");
                KidMMKV.putInt("gamework_music_count", gameMusicWorksCount);
                XQEDataManager.xqeData().gameworksMusicCount.set(String.valueOf(gameMusicWorksCount));

                int gameCartoonWorksCount = getCount("100187");
                KidMMKV.putInt("gamework_cartoon_count", gameCartoonWorksCount);
                XQEDataManager.xqeData().gameworksCartoonCount.set(String.valueOf(gameCartoonWorksCount));

                // This total covers every channel, including the three counted above.
                int gameWorksCount = getCount();
                KidMMKV.putInt("gamework_count", gameWorksCount);
                XQEDataManager.xqeData().gameworksCount.set(String.valueOf(gameWorksCount));
            }
        });
    }
}
