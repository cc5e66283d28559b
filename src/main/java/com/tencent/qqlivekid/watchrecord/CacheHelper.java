/*
 * Stores children's watch records, study records and a cid-to-vid map in a local SQLite database
 * that DbManager opens and hands back through the DbUser callbacks. Records are kept as
 * JCE-serialized WatchRecord blobs, with some fields copied into their own columns so they can be
 * filtered and restored alongside the blob. All reads and writes use the same fixed empty userId
 * value, and every public operation quietly does nothing while no database handle is held. Schema
 * creation and step-by-step migrations also run through the callbacks, keyed by DB_VERSION.
 */
package com.tencent.qqlivekid.watchrecord;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheHelper implements DbManager.DbUser {

    public static final String DB_USER_ID = "WhatRecord";
    /**
     * Returned from onDbOpen; raising it means adding a matching case to onDbUpgrade so existing
     * databases get the new columns.
     */
    public static final int DB_VERSION = 11;
    public static final String TAG = "CacheHelper";
    public static final String WATCH_TABLE_NAME = "WatchRecords";
    public static final String STUDY_TABLE_NAME = "StudyRecords";
    public static final String WATCH_INDEX_NAME = "WatchRecordsIndex";
    public static final String TABLE_NAME_CID_X_VID = "CidxVid";
    public static final String CID_VID_INDEX_NAME = "CidxVidIndex";

    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "userId";
    public static final String COL_LOCAL_RECORD_ID = "localRecordId";
    public static final String COL_CONTENT = "content";
    public static final String COL_IS_QIAOHU_VIP = "isQiaohuVIP";
    public static final String COL_CHANNEL = "channel";
    public static final String COL_STUDY_MODE = "stuty_mode";
    public static final String COL_STUDY_PROGRESS = "stuty_progress";
    public static final String COL_DELETE = "deleted";
    public static final String COL_CHT = "jumpChannelType";
    public static final String COL_PLAY_MODE = "play_mode";
    /**
     * Maps to the same column name as COL_PLAY_MODE, so reads and writes of play_mode go through
     * this constant.
     */
    public static final String COL_IN_AB = "play_mode";
    public static final String COL_AB_PID = "ab_pid";
    public static final String COL_CID = "cid";
    public static final String COL_VID = "vid";

    /**
     * Its length sizes the ContentValues in the update methods.
     */
    public static final String[] SELECT_COL_ALL = new String[]{COL_ID, COL_USER_ID,
            COL_LOCAL_RECORD_ID, COL_CONTENT, COL_IS_QIAOHU_VIP, COL_CHANNEL,
            COL_STUDY_MODE, COL_STUDY_PROGRESS, COL_DELETE, COL_CHT, COL_IN_AB, COL_AB_PID};
    /**
     * The content blob must stay first, because the loaders read it with getBlob(0); the other
     * columns are looked up by name.
     */
    public static final String[] SELECT_COL_CONTENT = new String[]{COL_CONTENT, COL_IS_QIAOHU_VIP,
            COL_CHANNEL, COL_STUDY_MODE, COL_STUDY_PROGRESS, COL_DELETE, COL_CHT, COL_IN_AB, COL_AB_PID};
    /**
     * loadAllCidxVids reads positions 1 and 2, so cid and vid must keep those places.
     */
    public static final String[] SELECT_COL_CID_VID = new String[]{COL_ID, COL_CID, COL_VID};

    /**
     * Set only by onDbOpen and cleared by onDbCreate if table creation throws; while null, every
     * method returns without touching storage.
     */
    private SQLiteDatabase mDb;

    public CacheHelper() {
        // Registers this object as the DbManager callback user, through which mDb is set and the
        // create or upgrade steps run.
        DbManager.getsInstance().openDatabase(DB_USER_ID, this);
    }

    /**
     * Valid when at least one of cid, vid, pid or lid is non-empty; both loaders use it to drop
     * records with no identity.
     */
    public static boolean isWatchRecordValid(WatchRecord record) {
        return
                (!TextUtils.isEmpty(record.cid) || !TextUtils.isEmpty(record.vid)
                || !TextUtils.isEmpty(record.pid)  || !TextUtils.isEmpty(record.lid));
    }

    public static String recordToLocalRecordId(WatchRecord record) {
        return recordToLocalRecordId(record.lid, record.cid, record.vid, record.pid);
    }

    /**
     * Builds the localRecordId key; a non-empty pid wins outright, otherwise only one of cid, lid,
     * vid is kept in that order of preference. Example: lid "l1", cid "c1", vid "v1", empty pid
     * gives "lid=&cid=c1&vid="; with cid empty it gives "lid=l1&cid=&vid="; with only vid "v1" it
     * gives "lid=&cid=&vid=v1"; pid "p1" gives "pid=p1".
     */
    public static String recordToLocalRecordId(String lid, String cid, String vid, String pid) {
        if (TextUtils.isEmpty(pid)) {
            // Nulls become empty strings so String.format never writes the text "null" into the
            // key.
            String localCid = cid != null ? cid : "";
            String localVid = vid != null ? vid : "";
            String localLid = lid != null ? lid : "";
            if (localCid.length() > 0) {
                localVid = "";
                localLid = "";
            } else if (localLid.length() > 0) {
                localVid = "";
                localCid = "";
            } else {
                localLid = "";
            }
            return String.format("lid=%s&cid=%s&vid=%s", localLid, localCid, localVid);
        }
        return String.format("pid=%s", pid);
    }

    public void deleteAllWatchRecords() {
        if (mDb == null) {
            return;
        }
        mDb.delete(WATCH_TABLE_NAME, null, null);
    }

    /**
     * With all set, the list is ignored and the whole watch table is cleared; otherwise each id
     * gets its own delete. A null list with all false throws inside the loop and is caught below.
     */
    public void deleteWatchRecords(ArrayList<String> localRecordIdList, boolean all) {
        try {
            if (mDb == null) {
                return;
            }
            if (all) {
                mDb.delete(WATCH_TABLE_NAME, null, null);
            } else {
                for (String id : localRecordIdList) {
                    // The id is passed as a bound argument, so any characters in it are matched
                    // literally.
                    mDb.delete(WATCH_TABLE_NAME, COL_USER_ID + "='' AND " + COL_LOCAL_RECORD_ID + "=?", new String[]{id});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the caller's map with cid to vid; the unique index on userId and cid allows only one
     * row per cid, so keys are not repeated.
     */
    public void loadAllCidxVids(Map<String, String> results) {
        if (mDb == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = mDb.query(TABLE_NAME_CID_X_VID, SELECT_COL_CID_VID, COL_USER_ID + "=''", null, null, null, null);
            while (cursor.moveToNext()) {
                results.put(cursor.getString(1), cursor.getString(2));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same decoding as loadWatchRecords, but entries are keyed by getStudyRecordId instead of
     * recordToLocalRecordId.
     */
    public void loadStudyRecords(HashMap<String, WatchRecord> results) {
        if (mDb == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = mDb.query(STUDY_TABLE_NAME, SELECT_COL_CONTENT, COL_USER_ID + "=''", null, null, null, null);
            while (cursor.moveToNext()) {
                // Column 0 is content, per SELECT_COL_CONTENT.
                byte[] bytes = cursor.getBlob(0);
                WatchRecord record = new WatchRecord();
                JceInputStream jceInputStream = new JceInputStream(bytes);
                // Matches the UTF-8 encoding that the update methods pass to toByteArray.
                jceInputStream.setServerEncoding("UTF-8");
                record.readFrom(jceInputStream);
                // Only the value 1 counts as VIP, while the other flags below treat any non-zero
                // value as true.
                record.isQiaohuVIP = cursor.getInt(cursor.getColumnIndex(COL_IS_QIAOHU_VIP)) == 1;
                record.setChannel(cursor.getString(cursor.getColumnIndex(COL_CHANNEL)));
                record.study_mode = cursor.getInt(cursor.getColumnIndex(COL_STUDY_MODE));
                record.studyInProgress = cursor.getInt(cursor.getColumnIndex(COL_STUDY_PROGRESS)) != 0;
                record.delete = cursor.getInt(cursor.getColumnIndex(COL_DELETE)) != 0;
                record.jumpChannelType = cursor.getInt(cursor.getColumnIndex(COL_CHT));
                record.play_mode = cursor.getInt(cursor.getColumnIndex(COL_IN_AB));
                record.ab_pid = cursor.getString(cursor.getColumnIndex(COL_AB_PID));
                // Decoded rows with no cid, vid, pid or lid are skipped rather than returned.
                if (isWatchRecordValid(record)) {
                    results.put(record.getStudyRecordId(), record);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the caller's map keyed by recordToLocalRecordId, the same key updateWatchRecords
     * writes, so an entry that already has the key is replaced.
     */
    public void loadWatchRecords(HashMap<String, WatchRecord> results) {
        if (mDb == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = mDb.query(WATCH_TABLE_NAME, SELECT_COL_CONTENT, COL_USER_ID + "=''", null, null, null, null);
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(0);
                WatchRecord record = new WatchRecord();
                JceInputStream jceInputStream = new JceInputStream(bytes);
                jceInputStream.setServerEncoding("UTF-8");
                record.readFrom(jceInputStream);
                record.isQiaohuVIP = cursor.getInt(cursor.getColumnIndex(COL_IS_QIAOHU_VIP)) == 1;
                record.setChannel(cursor.getString(cursor.getColumnIndex(COL_CHANNEL)));
                record.study_mode = cursor.getInt(cursor.getColumnIndex(COL_STUDY_MODE));
                record.studyInProgress = cursor.getInt(cursor.getColumnIndex(COL_STUDY_PROGRESS)) != 0;
                record.delete = cursor.getInt(cursor.getColumnIndex(COL_DELETE)) != 0;
                record.jumpChannelType = cursor.getInt(cursor.getColumnIndex(COL_CHT));
                record.play_mode = cursor.getInt(cursor.getColumnIndex(COL_IN_AB));
                record.ab_pid = cursor.getString(cursor.getColumnIndex(COL_AB_PID));
                if (isWatchRecordValid(record)) {
                    results.put(recordToLocalRecordId(record), record);
                }
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when no database is held but an empty list when nothing matches, so callers
     * must handle both. Validity is not checked here, and studyInProgress, delete and ab_pid are
     * left as the new WatchRecord has them.
     */
    public List<WatchRecord> loadWatchRecordsWithChannel(String channelId) {
        if (mDb == null) {
            return null;
        }
        ArrayList<WatchRecord> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDb.query(WATCH_TABLE_NAME, SELECT_COL_CONTENT, COL_USER_ID + "='' AND " + COL_CHANNEL + "=?", new String[] {channelId}, null, null, null);
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(0);
                WatchRecord record = new WatchRecord();
                JceInputStream jceInputStream = new JceInputStream(bytes);
                jceInputStream.setServerEncoding("UTF-8");
                record.readFrom(jceInputStream);
                record.isQiaohuVIP = cursor.getInt(cursor.getColumnIndex(COL_IS_QIAOHU_VIP)) == 1;
                // The channel comes from the argument rather than the row; the query already
                // limits rows to that channel.
                record.setChannel(channelId);
                record.study_mode = cursor.getInt(cursor.getColumnIndex(COL_STUDY_MODE));
                record.jumpChannelType = cursor.getInt(cursor.getColumnIndex(COL_CHT));
                record.play_mode = cursor.getInt(cursor.getColumnIndex(COL_IN_AB));
                results.add(record);
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return results;
    }

    @Override
    public void onDbCreate(String dbName) {
        if (mDb == null) {
            return;
        }
        try {
            mDb.execSQL("CREATE TABLE IF NOT EXISTS " + WATCH_TABLE_NAME +
                    " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COL_USER_ID + " TEXT," + COL_LOCAL_RECORD_ID + " TEXT," +
                    COL_CONTENT + " BLOB," + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0," +
                    COL_CHANNEL + " TEXT DEFAULT '100186'," + COL_STUDY_MODE + " INTEGER DEFAULT 0," +
                    COL_STUDY_PROGRESS + " INTEGER DEFAULT 0," + COL_DELETE + " INTEGER DEFAULT 0," +
                    COL_CHT + " INTEGER DEFAULT 5," +
                    COL_IN_AB + " INTEGER DEFAULT 0," + COL_AB_PID + " TEXT)");
            // The unique index on userId and localRecordId is what lets replace in
            // updateWatchRecords overwrite an existing record instead of adding a duplicate.
            mDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + WATCH_INDEX_NAME + " ON " +  WATCH_TABLE_NAME + "(" + COL_USER_ID + "," + COL_LOCAL_RECORD_ID +")");
            mDb.execSQL("CREATE TABLE IF NOT EXISTS " + STUDY_TABLE_NAME +
                    " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COL_USER_ID + " TEXT," + COL_LOCAL_RECORD_ID + " TEXT," +
                    COL_CONTENT + " BLOB," + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0," +
                    COL_CHANNEL + " TEXT DEFAULT '100186'," + COL_STUDY_MODE + " INTEGER DEFAULT 0," +
                    COL_STUDY_PROGRESS + " INTEGER DEFAULT 0," + COL_DELETE + " INTEGER DEFAULT 0," +
                    COL_CHT + " INTEGER DEFAULT 5," +  COL_IN_AB + " INTEGER DEFAULT 0," + COL_AB_PID + " TEXT)");
        } catch (Exception e) {
            mDb = null;
        }
        createCidxVidTable();
    }

    /**
     * Called from onDbCreate and from the version 1 upgrade step; IF NOT EXISTS makes repeat calls
     * harmless.
     */
    private void createCidxVidTable() {
        if (mDb == null) {
            return;
        }
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CID_X_VID +
                " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COL_USER_ID + " TEXT," + COL_CID + " TEXT," +
                COL_VID + " TEXT" + " )");
        // Unique on userId and cid, so updateCidVid's replace keeps one vid per cid.
        mDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + CID_VID_INDEX_NAME + " ON " + TABLE_NAME_CID_X_VID + "(" + COL_USER_ID + "," + COL_CID + ")");
    }

    @Override
    public int onDbOpen(SQLiteDatabase db, String dbName) {
        // Stored before returning the version, so the create and upgrade callbacks have a handle
        // to work with.
        mDb = db;
        return DB_VERSION;
    }

    @Override
    public void onDbUpgrade(String dbName, int oldVersion, int newVersion) {
        if (mDb == null) {
            return;
        }
        try {
            // Each case falls through so every later migration step is applied as well
            switch (oldVersion) {
                case 1:
                    createCidxVidTable();
                case 2:
                case 3:
                case 4:
                case 5:
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_IS_QIAOHU_VIP + " INTEGER" + " DEFAULT 0;");
                case 6:
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_CHANNEL + " TEXT" + " DEFAULT '100186';");
                case 7:
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_STUDY_MODE + " INTEGER" +" DEFAULT 0;");
                case 8:
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_STUDY_PROGRESS + " INTEGER" +" DEFAULT 0;");
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_DELETE + " INTEGER" +" DEFAULT 0;");
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_CHT + " INTEGER" +" DEFAULT 5;");
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_IN_AB + " INTEGER" +" DEFAULT 0;");
                case 9:
                    // The study table is created here without ab_pid because the next step adds
                    // that column to it.
                    mDb.execSQL("CREATE TABLE IF NOT EXISTS " + STUDY_TABLE_NAME +
                            " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                            COL_USER_ID + " TEXT," + COL_LOCAL_RECORD_ID + " TEXT," +
                            COL_CONTENT + " BLOB," + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0," +
                            COL_CHANNEL + " TEXT DEFAULT '100186'," + COL_STUDY_MODE + " INTEGER DEFAULT 0," +
                            COL_STUDY_PROGRESS + " INTEGER DEFAULT 0," + COL_DELETE + " INTEGER DEFAULT 0," +
                            COL_CHT + " INTEGER DEFAULT 5," + COL_IN_AB + " INTEGER DEFAULT 0)");
                case 10:
                    mDb.execSQL("ALTER TABLE " + WATCH_TABLE_NAME + " ADD COLUMN " + COL_AB_PID + " TEXT DEFAULT '';");
                    mDb.execSQL("ALTER TABLE " + STUDY_TABLE_NAME + " ADD COLUMN " + COL_AB_PID + " TEXT DEFAULT '';");
            }
        } catch (Exception e) {
            // If any step fails, the watch table is dropped and rebuilt with the full current
            // schema through onDbCreate, losing its stored watch records.
            mDb.execSQL("DROP TABLE IF EXISTS " + WATCH_TABLE_NAME);
            onDbCreate(DB_USER_ID);
        }
    }

    @Override
    public void onDbDowngrade(String dbName, int oldVersion, int newVersion) {
    }

    /**
     * Always stores the row under the empty userId; an existing row with the same cid is replaced
     * through the unique index.
     */
    public void updateCidVid(String cid, String vid) {
        if (mDb == null) {
            return;
        }
        ContentValues cv = new ContentValues(3);
        cv.put(COL_USER_ID, "");
        cv.put(COL_CID, cid);
        cv.put(COL_VID, vid);
        mDb.replace(TABLE_NAME_CID_X_VID, null, cv);
    }

    /**
     * The study table has no unique index, so each record's old row is deleted by id before
     * inserting; replace alone would pile up duplicates.
     */
    public void updateStudyRecords(ArrayList<WatchRecord> records) {
        if (mDb == null) {
            return;
        }
        // One ContentValues is reused for all records; every key is put again on each pass, so
        // values from a previous record are never carried over.
        ContentValues cv = new ContentValues(SELECT_COL_ALL.length);
        cv.put(COL_USER_ID, "");
        for (WatchRecord record : records) {
            try {
                cv.put(COL_LOCAL_RECORD_ID, record.getStudyRecordId());
                cv.put(COL_CONTENT, record.toByteArray("UTF-8"));
                cv.put(COL_IS_QIAOHU_VIP, record.isQiaohuVIP ? 1 : 0);
                cv.put(COL_CHANNEL, record.getChannel());
                cv.put(COL_STUDY_MODE, record.study_mode);
                cv.put(COL_STUDY_PROGRESS, record.studyInProgress ? 1 : 0);
                cv.put(COL_DELETE, record.delete ? 1 : 0);
                cv.put(COL_CHT, record.jumpChannelType);
                cv.put(COL_IN_AB, record.play_mode);
                cv.put(COL_AB_PID, record.ab_pid);
                mDb.delete(STUDY_TABLE_NAME, COL_USER_ID + "='' AND " + COL_LOCAL_RECORD_ID + "=?", new String[]{record.getStudyRecordId()});
                mDb.replace(STUDY_TABLE_NAME, null, cv);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }

    /**
     * Relies on the unique index on userId and localRecordId: a record whose key already exists
     * overwrites that row in place.
     */
    public void updateWatchRecords(ArrayList<WatchRecord> records) {
        if (mDb == null) {
            return;
        }
        ContentValues cv = new ContentValues(SELECT_COL_ALL.length);
        cv.put(COL_USER_ID, "");
        for (WatchRecord record : records) {
            try {
                cv.put(COL_LOCAL_RECORD_ID, recordToLocalRecordId(record));
                cv.put(COL_CONTENT, record.toByteArray("UTF-8"));
                cv.put(COL_IS_QIAOHU_VIP, record.isQiaohuVIP ? 1 : 0);
                cv.put(COL_CHANNEL, record.getChannel());
                cv.put(COL_STUDY_MODE, record.study_mode);
                cv.put(COL_STUDY_PROGRESS, record.studyInProgress ? 1 : 0);
                cv.put(COL_DELETE, record.delete ? 1 : 0);
                cv.put(COL_CHT, record.jumpChannelType);
                cv.put(COL_IN_AB, record.play_mode);
                cv.put(COL_AB_PID, record.ab_pid);
                mDb.replace(WATCH_TABLE_NAME, null, cv);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }
}
