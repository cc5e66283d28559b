/*
 * Stores offline-download records and cached video info in one SQLite file per storage id, and
 * keeps an in-memory copy of each storage's records. Callers set the data directory, open each
 * storage with addDataBase, make one current with switchDataBase, then call loadRecord to fill the
 * record cache. Most other methods act on the database and cache picked by curStorageId. Records
 * are written to the download_record table and mirrored in recordInfoMap, while vinfo entries live
 * only in the vinfo_cache table. Failures are logged and reported as negative return codes rather
 * than thrown.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstace. Methods that touch a database lock the instance, and
 * methods that touch only the record cache lock recordInfoMap, so both locks guard shared state.
 */
public class TVKDatabaseManager {

    /**
     * Passed as the first argument of every TVKUtils.printTag call here; TAG is the log tag they
     * share.
     */
    private static final String FILE_NAME = "TVKDatabaseManager";
    /**
     * Column names of the download_record table created in createTable; the query and write
     * methods below use these or the matching literals.
     */
    static private final String RECORD_COL_CHARGE = "charge";
    static private final String RECORD_COL_DATA = "data";
    static private final String RECORD_COL_ERR_CODE = "errcode";
    static private final String RECORD_COL_EXT1 = "ext1";
    static private final String RECORD_COL_EXT2 = "ext2";
    static private final String RECORD_COL_FORMAT = "format";
    static private final String RECORD_COL_LAST_MOD_TIME = "last_modified_time";
    static private final String RECORD_COL_RECORD_ID = "record_id";
    static private final String RECORD_COL_STATE = "state";
    static private final String RECORD_COL_VID = "vid";
    static private final String RECORD_TABLE_NAME = "download_record";
    private static final String TAG = "tpproxy_offline";
    /**
     * Column names of the vinfo_cache table; only record_id, vinfo_xml and storage_id are read or
     * written by the methods here.
     */
    static private final String VINFO_COL_EXT1 = "ext1";
    static private final String VINFO_COL_EXT2 = "ext2";
    static private final String VINFO_COL_RECORD_ID = "record_id";
    static private final String VINFO_COL_STORAGE_ID = "storage_id";
    static private final String VINFO_COL_VINFO_XML = "vinfo_xml";
    static private final String VINFO_TABLE_NAME = "vinfo_cache";
    /**
     * Created lazily by getInstace under the class lock.
     */
    private static TVKDatabaseManager databaseManger;
    /**
     * Key into both mDatabase and recordInfoMap, set only by a successful switchDataBase. Until
     * then it is null, HashMap lookups with it find nothing, and database methods return -1.
     */
    private String curStorageId;
    /**
     * Directory that holds the "<storageId>_p2p.db" files. It is read only when addDataBase opens
     * a new database, so setDataDir must come first; for example, dataDir "/d" and storage "s1"
     * give "/d/s1_p2p.db".
     */
    private String dataDir = "";
    /**
     * Storage id mapped to (record id mapped to record), guarded by locking this map itself. The
     * inner maps that loadRecord builds are LinkedHashMaps, so iteration follows table row order
     * followed by later additions.
     */
    private final Map<String, Map<String, TVKRecordInfo>> recordInfoMap = new HashMap<>();
    /**
     * Open database handles by storage id; only addDataBase adds entries and only removeDataBase
     * removes them.
     */
    private final Map<String, SQLiteDatabase> mDatabase = new HashMap<>();

    private TVKDatabaseManager() {
    }


    /**
     * Creates both tables if they are absent and returns 0 only when both statements succeed. It
     * returns -1 for a null handle, -2 if the vinfo table fails (the record table is then not
     * attempted) and -3 if the record table fails.
     */
    private synchronized int createTable(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "database is null");
            return -1;
        }
        try {
            // IF NOT EXISTS lets an existing file be reopened without losing its rows.
            sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS vinfo_cache(record_id TEXT PRIMARY KEY NOT NULL, vinfo_xml TEXT, storage_id TEXT, ext1 TEXT, ext2 BIGINT)");
            // The nested try lets the return code tell which of the two tables failed.
            try {
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS download_record(record_id TEXT PRIMARY KEY NOT NULL, vid TEXT, format TEXT, data TEXT, state INT, charge INT, errcode INT, last_modified_time BIGINT, ext1 TEXT, ext2 TEXT)");
                return 0;
            } catch (Throwable th) {
                th.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table record failed! err:" + th.toString());
                return -3;
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table vinfo failed! err:" + th2.toString());
            return -2;
        }
    }

    /**
     * Returns the shared instance, creating it on the first call; the static synchronized modifier
     * and the inner block both lock TVKDatabaseManager.class.
     */
    public static synchronized TVKDatabaseManager getInstace() {
        TVKDatabaseManager tVKDatabaseManager;
        synchronized (TVKDatabaseManager.class) {
            if (databaseManger == null) {
                databaseManger = new TVKDatabaseManager();
            }
            tVKDatabaseManager = databaseManger;
        }
        return tVKDatabaseManager;
    }

    // Returns 1 if the record exists, 0 if not, negative on error.
    private synchronized int isExistRecord(String str) {
        // Returns -1 for no current database and -3 when the query throws; only the row count is
        // used.
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            Cursor query = sQLiteDatabase.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, "record_id=?", new String[]{str}, null, null, null);
            cursor = query;
            // record_id is the primary key, so the count here is 0 or 1.
            if (query.getCount() > 0) {
                query.close();
                return 1;
            }
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
            query.close();
            return 0;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! recordId:" + str + ",err:" + th.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    // Returns 1 if the vinfo exists, 0 if not, negative on error.
    private synchronized int isExistVinfo(String str) {
        // Same scheme as isExistRecord, but against vinfo_cache and selecting only the key column.
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            Cursor query = sQLiteDatabase.query(VINFO_TABLE_NAME, new String[]{"record_id"}, "record_id=?", new String[]{str}, null, null, null);
            cursor = query;
            if (query.getCount() > 0) {
                query.close();
                return 1;
            }
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty");
            query.close();
            return 0;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! recordId:" + str + ",err:" + th.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Removes the record from the current storage's cache only, with no database change. It
     * returns -1 when loadRecord has not built a map for that storage and -2 when the id is not
     * cached. deleteRecord calls it after deleting the row.
     */
    private int removeRecord(String str) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return -1;
            } else if (map.remove(str) == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + str);
                return -2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Opens or creates the database file for a storage id and registers it; an id that is already
     * open returns 0 untouched. The handle goes into mDatabase only after both tables exist, so
     * any failure leaves nothing registered and a later call tries again. It does not change
     * curStorageId. Errors return -1 (file or open failure), -2 (table failure) or -3 (other
     * throwable).
     */
    public synchronized int addDataBase(String str) {
        // Builds the path from dataDir; for example, "/d" and "s1" give "/d/s1_p2p.db".
        String format = String.format("%s/%s_p2p.db", this.dataDir, str);
        if (this.mDatabase.get(str) == null) {
            try {
                File file = new File(this.dataDir);
                File file2 = new File(format);
                try {
                    // Missing parent directories and an empty file are created first; an exception
                    // from either step, such as an IOException from createNewFile, ends in -1.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                } catch (Throwable th) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create db failed! storageId:" + str + ", path:" + format);
                    return -1;
                }
                SQLiteDatabase openOrCreateDatabase = SQLiteDatabase.openOrCreateDatabase(format, null);
                if (openOrCreateDatabase == null) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database failed! storageId:" + str + ", path:" + format);
                    return -1;
                }
                int createTable = createTable(openOrCreateDatabase);
                if (createTable != 0) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + str + ", path:" + format + ",ret" + createTable);
                    return -2;
                }
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "add database success, storageId:" + str);
                // The handle is registered only after createTable returned 0.
                this.mDatabase.put(str, openOrCreateDatabase);
            } catch (Throwable th2) {
                th2.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + str + ", path:" + format + ",err:" + th2.toString());
                return -3;
            }
        }
        return 0;
    }

    /**
     * Builds a record in state 0, copies the display and path fields from the optional download
     * record, and caches it under the current storage. Nothing is written to the database;
     * insertRecord does that. It returns null when vid or format is empty or when loadRecord has
     * not built a map for the current storage.
     */
    public TVKRecordInfo createRecordInfo(String str, String str2, String str3, @Nullable IVBDownloadRecord iVBDownloadRecord) {
        // Continues only when both vid and format are non-empty; the record id is not checked.
        if (!((!TextUtils.isEmpty(str)) && !TextUtils.isEmpty(str2))) {
            TVKUtils.printTag(getClass().getName(), 0, 4, TAG, "vid || format is empty");
            return null;
        }
        TVKRecordInfo tVKRecordInfo = new TVKRecordInfo();
        tVKRecordInfo.setVid(str);
        tVKRecordInfo.setFormat(str2);
        tVKRecordInfo.setRecordId(str3);
        tVKRecordInfo.setState(0);
        if (iVBDownloadRecord != null) {
            tVKRecordInfo.setCoverId(iVBDownloadRecord.getCoverId());
            tVKRecordInfo.setImageUr(iVBDownloadRecord.getImageUr());
            tVKRecordInfo.setEpisodeUrl(iVBDownloadRecord.getEpisodeUrl());
            tVKRecordInfo.setEpisodeName(iVBDownloadRecord.getEpisodeName());
            tVKRecordInfo.setVideoName(iVBDownloadRecord.getVideoName());
            tVKRecordInfo.setEncrypt(iVBDownloadRecord.getEncrypt());
            tVKRecordInfo.setVideoPath(iVBDownloadRecord.getVideoPath());
            tVKRecordInfo.setGlobalId(iVBDownloadRecord.getGlobalId());
        }
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return null;
            }
            // A record with a record id that is already cached replaces the earlier object.
            map.put(tVKRecordInfo.getRecordId(), tVKRecordInfo);
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "vid:" + str);
            return tVKRecordInfo;
        }
    }

    /**
     * Deletes the table row, then the cached entry. It returns -2 if the delete throws and -3 if
     * the cache lacks the id. Deleting a matching row count of zero is not an error, so a record
     * that was only created in memory is removed with result 0.
     */
    public synchronized int deleteRecord(String str) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            sQLiteDatabase.delete(RECORD_TABLE_NAME, "record_id=?", new String[]{str});
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! recordId" + str);
            return -2;
        }
        if (removeRecord(str) != 0) {
            return -3;
        }
        return 0;
    }

    /**
     * Deletes only the vinfo row; it returns 0 even when no row matched, and the download record
     * is left alone.
     */
    public synchronized int deleteVinfo(String str) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            sQLiteDatabase.delete(VINFO_TABLE_NAME, "record_id=?", new String[]{str});
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! recordId" + str);
            return -2;
        }
    }

    /**
     * Appends, without clearing, the current storage's cached records to the caller's list in map
     * order. These are the cached objects themselves, so changes to them show up in the cache.
     */
    public int getAllRecord(ArrayList<TVKRecordInfo> arrayList) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return -1;
            }
            for (Map.Entry<String, TVKRecordInfo> entry : map.entrySet()) {
                arrayList.add(entry.getValue());
            }
            return 0;
        }
    }

    /**
     * Null until switchDataBase has succeeded.
     */
    public String getCurStorageId() {
        return this.curStorageId;
    }

    /**
     * Looks the record up in the cache only and returns the live cached object, or null when the
     * map or the entry is missing.
     */
    public TVKRecordInfo getRecord(String str) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return null;
            }
            TVKRecordInfo tVKRecordInfo = map.get(str);
            if (tVKRecordInfo == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + str);
                return tVKRecordInfo;
            }
            return tVKRecordInfo;
        }
    }

    /**
     * Collects cached records whose state is not 3, which verifyOfflineRecords treats as the
     * finished state. It always returns a new list, empty when no map is loaded.
     */
    public List<IVBDownloadRecord> getUnFinRecord() {
        ArrayList<IVBDownloadRecord> arrayList = new ArrayList<>();
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return arrayList;
            }
            for (Map.Entry<String, TVKRecordInfo> entry : map.entrySet()) {
                if (entry.getValue().getState() != 3) {
                    arrayList.add(entry.getValue());
                }
            }
            return arrayList;
        }
    }

    /**
     * Inserts a record row unless one with that record id exists. A negative result from the
     * existence check (-1 or -3) is passed through, and -2 means the insert threw. It does not add
     * the record to the cache; createRecordInfo does that.
     */
    public synchronized int insertRecord(TVKRecordInfo tVKRecordInfo) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        int isExistRecord = isExistRecord(tVKRecordInfo.getRecordId());
        if (isExistRecord < 0) {
            return isExistRecord;
        }
        // A duplicate id returns 0 without writing or stamping the object; updateRecord is the way
        // to change an existing row.
        if (isExistRecord == 1) {
            return 0;
        }
        // Storage and creation time are set on the object only, because neither has a column here.
        tVKRecordInfo.setStorage(this.curStorageId);
        tVKRecordInfo.setCreateTimestamp(System.currentTimeMillis());
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", tVKRecordInfo.getRecordId());
            contentValues.put("vid", tVKRecordInfo.getVid());
            contentValues.put("format", tVKRecordInfo.getFormat());
            contentValues.put("data", tVKRecordInfo.getData());
            contentValues.put(RECORD_COL_STATE, Integer.valueOf(tVKRecordInfo.getState()));
            // The boolean charge flag is stored as 1 or 0, the same as in updateRecord.
            contentValues.put(RECORD_COL_CHARGE, Integer.valueOf(!tVKRecordInfo.isCharge() ? 0 : 1));
            contentValues.put(RECORD_COL_ERR_CODE, Integer.valueOf(tVKRecordInfo.getErrCode()));
            contentValues.put(RECORD_COL_LAST_MOD_TIME, Long.valueOf(tVKRecordInfo.getLastModifiedTime()));
            sQLiteDatabase.insert(RECORD_TABLE_NAME, null, contentValues);
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed!, storageId:" + this.curStorageId + ", err:" + th.toString());
            return -2;
        }
    }

    /**
     * Upserts a vinfo row: an existing record id is handed to updateVinfo, otherwise the three
     * columns are inserted. It returns -1 for no database or a null argument, -2 when the
     * existence check fails and -3 when the insert throws.
     */
    public synchronized int insertVinfo(TVKOfflineVideoInfo tVKOfflineVideoInfo) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null || tVKOfflineVideoInfo == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        int isExistVinfo = isExistVinfo(tVKOfflineVideoInfo.getRecordId());
        if (isExistVinfo < 0) {
            return -2;
        }
        if (isExistVinfo == 1) {
            return updateVinfo(tVKOfflineVideoInfo);
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", tVKOfflineVideoInfo.getRecordId());
            contentValues.put("vinfo_xml", tVKOfflineVideoInfo.getVinfoXml());
            contentValues.put("storage_id", tVKOfflineVideoInfo.getStorageId());
            sQLiteDatabase.insert(VINFO_TABLE_NAME, null, contentValues);
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed!, storageId:" + this.curStorageId + ", err:" + th.toString());
            return -3;
        }
    }

    /**
     * Builds the record cache for the current storage from download_record, once per storage id.
     * Once a map exists for that id it returns 0 without reading the table again. Fields that have
     * no column keep their defaults on loaded records. When loading fails no map is registered, so
     * the cache methods keep reporting "not found record map".
     */
    public synchronized int loadRecord() {
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "start load Record");
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        } else if (this.recordInfoMap.containsKey(this.curStorageId)) {
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load fin, exist storageId:" + this.curStorageId);
            return 0;
        } else {
            Cursor cursor = null;
            try {
                LinkedHashMap<String, TVKRecordInfo> linkedHashMap = new LinkedHashMap<>();
                Cursor query = sQLiteDatabase.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, null, null, null, null, null);
                cursor = query;
                // An empty table still registers an empty map, so createRecordInfo and the other
                // cache methods work for a new storage.
                if (query.getCount() <= 0) {
                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
                    this.recordInfoMap.put(this.curStorageId, linkedHashMap);
                    query.close();
                    return 0;
                }
                // The map lock is taken so that cache methods, which do not lock the instance,
                // never see a half-published map.
                synchronized (this.recordInfoMap) {
                    if (query.moveToFirst()) {
                        do {
                            TVKRecordInfo tVKRecordInfo = new TVKRecordInfo();
                            tVKRecordInfo.setRecordId(query.getString(query.getColumnIndex("record_id")));
                            tVKRecordInfo.setVid(query.getString(query.getColumnIndex("vid")));
                            tVKRecordInfo.setFormat(query.getString(query.getColumnIndex("format")));
                            tVKRecordInfo.setData(query.getString(query.getColumnIndex("data")));
                            tVKRecordInfo.setState(query.getInt(query.getColumnIndex(RECORD_COL_STATE)));
                            tVKRecordInfo.setCharge(query.getInt(query.getColumnIndex(RECORD_COL_CHARGE)));
                            tVKRecordInfo.setErrCode(query.getInt(query.getColumnIndex(RECORD_COL_ERR_CODE)));
                            tVKRecordInfo.setLastModifiedTime(query.getLong(query.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));
                            linkedHashMap.put(tVKRecordInfo.getRecordId(), tVKRecordInfo);
                        } while (query.moveToNext());
                    }
                    this.recordInfoMap.put(this.curStorageId, linkedHashMap);
                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load record finished, curstorageId:" + this.curStorageId + ", size:" + linkedHashMap.size());
                }
                query.close();
                return 0;
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "load record failed! err:" + th.toString());
                    return -3;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Reads one row straight from the database into the caller's object, bypassing the cache. It
     * returns 0 both when the row is found and when it is not; in the not-found case the object is
     * left unchanged. It returns -1 for no database and -3 on error.
     */
    public synchronized int queryRecord(String str, TVKRecordInfo tVKRecordInfo) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            Cursor query = sQLiteDatabase.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, "record_id=?", new String[]{str}, null, null, null);
            cursor = query;
            if (query.getCount() <= 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty, recordId:" + str);
                query.close();
                return 0;
            }
            if (tVKRecordInfo == null) {
                tVKRecordInfo = new TVKRecordInfo();
            }
            if (query.moveToFirst()) {
                tVKRecordInfo.setRecordId(query.getString(query.getColumnIndex("record_id")));
                tVKRecordInfo.setVid(query.getString(query.getColumnIndex("vid")));
                tVKRecordInfo.setFormat(query.getString(query.getColumnIndex("format")));
                tVKRecordInfo.setData(query.getString(query.getColumnIndex("data")));
                tVKRecordInfo.setState(query.getInt(query.getColumnIndex(RECORD_COL_STATE)));
                tVKRecordInfo.setCharge(query.getInt(query.getColumnIndex(RECORD_COL_CHARGE)));
                tVKRecordInfo.setErrCode(query.getInt(query.getColumnIndex(RECORD_COL_ERR_CODE)));
                tVKRecordInfo.setLastModifiedTime(query.getLong(query.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));
            }
            query.close();
            return 0;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! recordId:" + str + ",err:" + th.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reads a vinfo row into a new object built from its three columns. It returns null for no
     * current database, no matching row, or a query error.
     */
    public synchronized TVKOfflineVideoInfo queryVinfo(String str) {
        TVKOfflineVideoInfo tVKOfflineVideoInfo;
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + this.curStorageId);
            return null;
        }
        Cursor cursor = null;
        try {
            Cursor query = sQLiteDatabase.query(VINFO_TABLE_NAME, new String[]{"record_id", "vinfo_xml", "storage_id"}, "record_id=?", new String[]{str}, null, null, null);
            cursor = query;
            if (query.getCount() <= 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty, recordId:" + str);
                query.close();
                return null;
            }
            if (query.moveToFirst()) {
                String string = query.getString(query.getColumnIndex("record_id"));
                String string2 = query.getString(query.getColumnIndex("vinfo_xml"));
                String string3 = query.getString(query.getColumnIndex("storage_id"));
                tVKOfflineVideoInfo = new TVKOfflineVideoInfo(string, string2, string3);
            } else {
                tVKOfflineVideoInfo = null;
            }
            query.close();
            return tVKOfflineVideoInfo;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! recordId:" + str + ",err:" + th.toString());
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Closes and unregisters a storage's database and returns 0 even if none was open.
     * curStorageId and recordInfoMap are left as they are: if this was the current storage,
     * database methods return -1 while cache methods still answer from memory, and a later
     * loadRecord keeps the old map.
     */
    public synchronized int removeDataBase(String str) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(str);
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        this.mDatabase.remove(str);
        return 0;
    }

    /**
     * Affects only databases opened after this call.
     */
    public void setDataDir(String str) {
        this.dataDir = str;
    }

    /**
     * Makes an already added storage current; it returns -1 for an empty id and -2 for one not
     * opened by addDataBase. It does not load records, so loadRecord must follow before the cache
     * methods find a map.
     */
    public synchronized int switchDataBase(String str) {
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "switch storage storageId:" + str);
        if (str.isEmpty()) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! storageId is null");
            return -1;
        } else if (this.mDatabase.get(str) == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! not found database storageId:" + str);
            return -2;
        } else {
            this.curStorageId = str;
            return 0;
        }
    }

    /**
     * Overwrites all eight columns of the row with this record id and returns 0 even when no row
     * matched, since update never inserts. The cache is not touched; callers usually pass the
     * cached object itself. It returns -2 if the update throws.
     */
    public synchronized int updateRecord(TVKRecordInfo tVKRecordInfo) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", tVKRecordInfo.getRecordId());
            contentValues.put("vid", tVKRecordInfo.getVid());
            contentValues.put("format", tVKRecordInfo.getFormat());
            contentValues.put("data", tVKRecordInfo.getData());
            contentValues.put(RECORD_COL_STATE, Integer.valueOf(tVKRecordInfo.getState()));
            contentValues.put(RECORD_COL_CHARGE, Integer.valueOf(tVKRecordInfo.isCharge() ? 1 : 0));
            contentValues.put(RECORD_COL_ERR_CODE, Integer.valueOf(tVKRecordInfo.getErrCode()));
            contentValues.put(RECORD_COL_LAST_MOD_TIME, Long.valueOf(tVKRecordInfo.getLastModifiedTime()));
            sQLiteDatabase.update(RECORD_TABLE_NAME, contentValues, "record_id=?", new String[]{tVKRecordInfo.getRecordId()});
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! recordId:" + tVKRecordInfo.getRecordId() + ", err:" + th.toString());
            return -2;
        }
    }

    /**
     * Overwrites the vinfo row with this record id; insertVinfo calls it when the row already
     * exists. It returns 0 even when nothing matched and -2 on error.
     */
    public synchronized int updateVinfo(TVKOfflineVideoInfo tVKOfflineVideoInfo) {
        SQLiteDatabase sQLiteDatabase = this.mDatabase.get(this.curStorageId);
        if (sQLiteDatabase == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", tVKOfflineVideoInfo.getRecordId());
            contentValues.put("vinfo_xml", tVKOfflineVideoInfo.getVinfoXml());
            contentValues.put("storage_id", tVKOfflineVideoInfo.getStorageId());
            sQLiteDatabase.update(VINFO_TABLE_NAME, contentValues, "record_id=?", new String[]{tVKOfflineVideoInfo.getRecordId()});
            return 0;
        } catch (Throwable th) {
            th.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! recordId:" + tVKOfflineVideoInfo.getRecordId() + ", err:" + th.toString());
            return -2;
        }
    }

    // Checks finished records against the offline cache and marks incomplete ones as failed.
    public int verifyOfflineRecords(String str) {
        Map<String, TVKRecordInfo> map;
        // An empty first argument skips verification and returns 0; the value is otherwise only
        // passed on to verifyOfflineCacheSync.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // The map is copied under the lock so the slow verify calls run without holding it. The
        // record objects are still the cached ones, so the changes below reach the cache.
        synchronized (this.recordInfoMap) {
            map = new LinkedHashMap<>(this.recordInfoMap.get(this.curStorageId));
        }
        for (TVKRecordInfo tVKRecordInfo : map.values()) {
            // Only finished records (state 3) are checked. For example, if getFileSize is 1000 and
            // the verify call returns 800, the record becomes state 4 with error 1500012 and
            // current size 800, and the offline manager is notified.
            if (tVKRecordInfo.getState() == 3) {
                String resourceId = tVKRecordInfo.getResourceId();
                long verifyOfflineCacheSync = TPDownloadProxyHelper.verifyOfflineCacheSync(str, tVKRecordInfo.getFileFormat(), resourceId, tVKRecordInfo.getFileKeyId());
                if (verifyOfflineCacheSync < tVKRecordInfo.getFileSize()) {
                    tVKRecordInfo.setState(4);
                    tVKRecordInfo.setErrCode(1500012);
                    tVKRecordInfo.setCurrentSize(verifyOfflineCacheSync);
                    TVKOfflineManager.getInstance().onVerifyOfflineFailed(tVKRecordInfo.getRecordId(), tVKRecordInfo.getErrCode(), tVKRecordInfo.getCurrentSize());
                }
            }
            // Storage has no table column, so records with an empty storage take the current
            // storage id here.
            if (tVKRecordInfo.getStorage().isEmpty()) {
                tVKRecordInfo.setStorage(this.curStorageId);
            }
            // Every record is written back, changed or not, and each call takes the instance lock
            // separately because this method does not hold it.
            updateRecord(tVKRecordInfo);
        }
        return 0;
    }
}
