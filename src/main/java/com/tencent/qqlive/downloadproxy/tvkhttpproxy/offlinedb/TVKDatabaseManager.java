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
 * Keeps one SQLite database per storage id in mDatabase and an in-memory copy of its download
 * records in recordInfoMap. Almost every call acts on curStorageId, so switchDataBase has to run
 * first, and loadRecord has to run before any of the record-cache calls. Database work holds the
 * instance monitor, while cache reads and writes hold the recordInfoMap monitor.
 */
public class TVKDatabaseManager {

    private static final String FILE_NAME = "TVKDatabaseManager";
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
    static private final String VINFO_COL_EXT1 = "ext1";
    static private final String VINFO_COL_EXT2 = "ext2";
    static private final String VINFO_COL_RECORD_ID = "record_id";
    static private final String VINFO_COL_STORAGE_ID = "storage_id";
    static private final String VINFO_COL_VINFO_XML = "vinfo_xml";
    static private final String VINFO_TABLE_NAME = "vinfo_cache";
    private static TVKDatabaseManager databaseManger;
    private String curStorageId;
    private String dataDir = "";
    /**
     * Storage id to (record id to record). The inner map loadRecord builds is a LinkedHashMap, so
     * records keep the order the query returned them.
     */
    private final Map<String, Map<String, TVKRecordInfo>> recordInfoMap = new HashMap<>();
    /**
     * Storage id to open database. An entry is added only after both tables exist.
     */
    private final Map<String, SQLiteDatabase> mDatabase = new HashMap<>();

    private TVKDatabaseManager() {
    }


    /**
     * Returns 0 when both tables exist, -1 for a null database, -2 when vinfo_cache fails and -3
     * when download_record fails. When vinfo_cache fails, download_record is never tried. IF NOT
     * EXISTS lets an existing file be reopened without an error.
     */
    private synchronized int createTable(SQLiteDatabase database) {
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "database is null");
            return -1;
        }
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS vinfo_cache(record_id TEXT PRIMARY KEY NOT NULL, vinfo_xml TEXT, storage_id TEXT, ext1 TEXT, ext2 BIGINT)");
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS download_record(record_id TEXT PRIMARY KEY NOT NULL, vid TEXT, format TEXT, data TEXT, state INT, charge INT, errcode INT, last_modified_time BIGINT, ext1 TEXT, ext2 TEXT)");
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table record failed! err:" + e.toString());
                return -3;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table vinfo failed! err:" + e.toString());
            return -2;
        }
    }

    /**
     * Lazy singleton. The method lock and the inner block both lock the class object, so the inner
     * block just re-enters the same monitor.
     */
    public static synchronized TVKDatabaseManager getInstace() {
        TVKDatabaseManager instance;
        synchronized (TVKDatabaseManager.class) {
            if (databaseManger == null) {
                databaseManger = new TVKDatabaseManager();
            }
            instance = databaseManger;
        }
        return instance;
    }

    // Returns 1 if the record exists, 0 if not, negative on error.
    private synchronized int isExistRecord(String recordId) {
        // Fails with -1 until switchDataBase has chosen a storage that addDataBase opened.
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            // Only the row count is used; the selected columns are never read.
            Cursor query = database.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, "record_id=?", new String[]{recordId}, null, null, null);
            cursor = query;
            if (query.getCount() > 0) {
                query.close();
                return 1;
            }
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
            query.close();
            return 0;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! recordId:" + recordId + ",err:" + e.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    // Returns 1 if the vinfo exists, 0 if not, negative on error.
    private synchronized int isExistVinfo(String recordId) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            Cursor query = database.query(VINFO_TABLE_NAME, new String[]{"record_id"}, "record_id=?", new String[]{recordId}, null, null, null);
            cursor = query;
            if (query.getCount() > 0) {
                query.close();
                return 1;
            }
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty");
            query.close();
            return 0;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! recordId:" + recordId + ",err:" + e.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Touches only the cache, not the database. Returns -1 when the current storage has no loaded
     * map and -2 when the id is absent.
     */
    private int removeRecord(String recordId) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return -1;
            } else if (map.remove(recordId) == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + recordId);
                return -2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Opens the database file for a storage id without making it current. For example, dataDir
     * "/sdcard/x" and id "s1" give "/sdcard/x/s1_p2p.db". Returns 0 at once if the id is already
     * open. Returns -1 when the file cannot be created or opened, -2 when tables cannot be created
     * and -3 on any other exception. A failed id is not registered, so a later call tries again.
     */
    public synchronized int addDataBase(String storageId) {
        String format = String.format("%s/%s_p2p.db", this.dataDir, storageId);
        if (this.mDatabase.get(storageId) == null) {
            try {
                File file = new File(this.dataDir);
                File dbFile = new File(format);
                try {
                    // The directory must exist before createNewFile, which cannot create parent
                    // directories.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (!dbFile.exists()) {
                        dbFile.createNewFile();
                    }
                } catch (Throwable e) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create db failed! storageId:" + storageId + ", path:" + format);
                    return -1;
                }
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(format, null);
                if (database == null) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database failed! storageId:" + storageId + ", path:" + format);
                    return -1;
                }
                int createTable = createTable(database);
                if (createTable != 0) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + storageId + ", path:" + format + ",ret" + createTable);
                    return -2;
                }
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "add database success, storageId:" + storageId);
                this.mDatabase.put(storageId, database);
            } catch (Throwable e) {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + storageId + ", path:" + format + ",err:" + e.toString());
                return -3;
            }
        }
        return 0;
    }

    /**
     * Builds a record with state 0 and puts it only in the cache; it is not written to the
     * database. Vid and format must be non-empty, but the record id is not checked. A cached
     * record with the same id is replaced. Returns null when loadRecord has not yet run for the
     * current storage. The optional download record only supplies display and path fields.
     */
    public TVKRecordInfo createRecordInfo(String vid, String format, String recordId, @Nullable IVBDownloadRecord downloadRecord) {
        if (!((!TextUtils.isEmpty(vid)) && !TextUtils.isEmpty(format))) {
            TVKUtils.printTag(getClass().getName(), 0, 4, TAG, "vid || format is empty");
            return null;
        }
        TVKRecordInfo recordInfo = new TVKRecordInfo();
        recordInfo.setVid(vid);
        recordInfo.setFormat(format);
        recordInfo.setRecordId(recordId);
        recordInfo.setState(0);
        if (downloadRecord != null) {
            recordInfo.setCoverId(downloadRecord.getCoverId());
            recordInfo.setImageUr(downloadRecord.getImageUr());
            recordInfo.setEpisodeUrl(downloadRecord.getEpisodeUrl());
            recordInfo.setEpisodeName(downloadRecord.getEpisodeName());
            recordInfo.setVideoName(downloadRecord.getVideoName());
            recordInfo.setEncrypt(downloadRecord.getEncrypt());
            recordInfo.setVideoPath(downloadRecord.getVideoPath());
            recordInfo.setGlobalId(downloadRecord.getGlobalId());
        }
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return null;
            }
            map.put(recordInfo.getRecordId(), recordInfo);
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "vid:" + vid);
            return recordInfo;
        }
    }

    /**
     * Deletes the database row first, then the cached entry. A return of -3 means the row is
     * already gone but the cache had no entry, so it does not mean nothing changed. Deleting an id
     * that has no row is not an error.
     */
    public synchronized int deleteRecord(String recordId) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            database.delete(RECORD_TABLE_NAME, "record_id=?", new String[]{recordId});
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! recordId" + recordId);
            return -2;
        }
        if (removeRecord(recordId) != 0) {
            return -3;
        }
        return 0;
    }

    /**
     * Returns 0 even when no row matched the id.
     */
    public synchronized int deleteVinfo(String recordId) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            database.delete(VINFO_TABLE_NAME, "record_id=?", new String[]{recordId});
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! recordId" + recordId);
            return -2;
        }
    }

    /**
     * Appends the live cached objects to the caller's list without clearing it first. Changes to
     * them are seen by the cache.
     */
    public int getAllRecord(ArrayList<TVKRecordInfo> records) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return -1;
            }
            for (Map.Entry<String, TVKRecordInfo> entry : map.entrySet()) {
                records.add(entry.getValue());
            }
            return 0;
        }
    }

    public String getCurStorageId() {
        return this.curStorageId;
    }

    public TVKRecordInfo getRecord(String recordId) {
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return null;
            }
            TVKRecordInfo recordInfo = map.get(recordId);
            if (recordInfo == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + recordId);
                return recordInfo;
            }
            return recordInfo;
        }
    }

    /**
     * State 3 counts as finished, and every other state is returned. Gives an empty list, never
     * null, when the current storage has no loaded map.
     */
    public List<IVBDownloadRecord> getUnFinRecord() {
        ArrayList<IVBDownloadRecord> records = new ArrayList<>();
        synchronized (this.recordInfoMap) {
            Map<String, TVKRecordInfo> map = this.recordInfoMap.get(this.curStorageId);
            if (map == null) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + this.curStorageId);
                return records;
            }
            for (Map.Entry<String, TVKRecordInfo> entry : map.entrySet()) {
                if (entry.getValue().getState() != 3) {
                    records.add(entry.getValue());
                }
            }
            return records;
        }
    }

    /**
     * Adds a row only when the id is not already stored. An existing row gives 0 and is left
     * unchanged, so use updateRecord to change it. Storage and create timestamp are set on the
     * object only on a real insert and are not database columns. Charge is stored as 0 or 1.
     * Existence-check errors are passed through as they come.
     */
    public synchronized int insertRecord(TVKRecordInfo recordInfo) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        int isExistRecord = isExistRecord(recordInfo.getRecordId());
        if (isExistRecord < 0) {
            return isExistRecord;
        }
        if (isExistRecord == 1) {
            return 0;
        }
        recordInfo.setStorage(this.curStorageId);
        recordInfo.setCreateTimestamp(System.currentTimeMillis());
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", recordInfo.getRecordId());
            contentValues.put("vid", recordInfo.getVid());
            contentValues.put("format", recordInfo.getFormat());
            contentValues.put("data", recordInfo.getData());
            contentValues.put(RECORD_COL_STATE, Integer.valueOf(recordInfo.getState()));
            contentValues.put(RECORD_COL_CHARGE, Integer.valueOf(!recordInfo.isCharge() ? 0 : 1));
            contentValues.put(RECORD_COL_ERR_CODE, Integer.valueOf(recordInfo.getErrCode()));
            contentValues.put(RECORD_COL_LAST_MOD_TIME, Long.valueOf(recordInfo.getLastModifiedTime()));
            database.insert(RECORD_TABLE_NAME, null, contentValues);
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed!, storageId:" + this.curStorageId + ", err:" + e.toString());
            return -2;
        }
    }

    /**
     * Inserts or updates. If a row with the id already exists, the result is updateVinfo's code. A
     * null info also returns -1 with the same log message. Returns -2 when the existence check
     * fails and -3 on an insert exception.
     */
    public synchronized int insertVinfo(TVKOfflineVideoInfo videoInfo) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null || videoInfo == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        int isExistVinfo = isExistVinfo(videoInfo.getRecordId());
        if (isExistVinfo < 0) {
            return -2;
        }
        if (isExistVinfo == 1) {
            return updateVinfo(videoInfo);
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", videoInfo.getRecordId());
            contentValues.put("vinfo_xml", videoInfo.getVinfoXml());
            contentValues.put("storage_id", videoInfo.getStorageId());
            database.insert(VINFO_TABLE_NAME, null, contentValues);
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed!, storageId:" + this.curStorageId + ", err:" + e.toString());
            return -3;
        }
    }

    /**
     * Reads the record table into the cache once per storage id. Later calls return 0 without
     * reading again, so the cache is the working copy from then on. An empty table still registers
     * an empty map, so cache calls find a map and do not report "not found".
     */
    public synchronized int loadRecord() {
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "start load Record");
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        } else if (this.recordInfoMap.containsKey(this.curStorageId)) {
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load fin, exist storageId:" + this.curStorageId);
            return 0;
        } else {
            Cursor cursor = null;
            try {
                LinkedHashMap<String, TVKRecordInfo> records = new LinkedHashMap<>();
                Cursor query = database.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, null, null, null, null, null);
                cursor = query;
                if (query.getCount() <= 0) {
                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
                    this.recordInfoMap.put(this.curStorageId, records);
                    query.close();
                    return 0;
                }
                // Filled under the recordInfoMap lock because cache readers hold only that lock,
                // not the instance monitor.
                synchronized (this.recordInfoMap) {
                    if (query.moveToFirst()) {
                        do {
                            TVKRecordInfo recordInfo = new TVKRecordInfo();
                            recordInfo.setRecordId(query.getString(query.getColumnIndex("record_id")));
                            recordInfo.setVid(query.getString(query.getColumnIndex("vid")));
                            recordInfo.setFormat(query.getString(query.getColumnIndex("format")));
                            recordInfo.setData(query.getString(query.getColumnIndex("data")));
                            recordInfo.setState(query.getInt(query.getColumnIndex(RECORD_COL_STATE)));
                            recordInfo.setCharge(query.getInt(query.getColumnIndex(RECORD_COL_CHARGE)));
                            recordInfo.setErrCode(query.getInt(query.getColumnIndex(RECORD_COL_ERR_CODE)));
                            recordInfo.setLastModifiedTime(query.getLong(query.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));
                            records.put(recordInfo.getRecordId(), recordInfo);
                        } while (query.moveToNext());
                    }
                    this.recordInfoMap.put(this.curStorageId, records);
                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load record finished, curstorageId:" + this.curStorageId + ", size:" + records.size());
                }
                query.close();
                return 0;
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "load record failed! err:" + e.toString());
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
     * Returns 0 both when the row is found and when it is absent; only the filled object shows
     * which happened. A null argument gets a fresh object that is not returned, so pass a non-null
     * object to see the result.
     */
    public synchronized int queryRecord(String recordId, TVKRecordInfo recordInfo) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try {
            Cursor query = database.query(RECORD_TABLE_NAME, new String[]{"record_id", "vid", "format", "data", RECORD_COL_STATE, RECORD_COL_CHARGE, RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME}, "record_id=?", new String[]{recordId}, null, null, null);
            cursor = query;
            if (query.getCount() <= 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty, recordId:" + recordId);
                query.close();
                return 0;
            }
            if (recordInfo == null) {
                recordInfo = new TVKRecordInfo();
            }
            if (query.moveToFirst()) {
                recordInfo.setRecordId(query.getString(query.getColumnIndex("record_id")));
                recordInfo.setVid(query.getString(query.getColumnIndex("vid")));
                recordInfo.setFormat(query.getString(query.getColumnIndex("format")));
                recordInfo.setData(query.getString(query.getColumnIndex("data")));
                recordInfo.setState(query.getInt(query.getColumnIndex(RECORD_COL_STATE)));
                recordInfo.setCharge(query.getInt(query.getColumnIndex(RECORD_COL_CHARGE)));
                recordInfo.setErrCode(query.getInt(query.getColumnIndex(RECORD_COL_ERR_CODE)));
                recordInfo.setLastModifiedTime(query.getLong(query.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));
            }
            query.close();
            return 0;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! recordId:" + recordId + ",err:" + e.toString());
                return -3;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns null for no current database, no matching row, or a query error alike.
     */
    public synchronized TVKOfflineVideoInfo queryVinfo(String recordId) {
        TVKOfflineVideoInfo videoInfo;
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + this.curStorageId);
            return null;
        }
        Cursor cursor = null;
        try {
            Cursor query = database.query(VINFO_TABLE_NAME, new String[]{"record_id", "vinfo_xml", "storage_id"}, "record_id=?", new String[]{recordId}, null, null, null);
            cursor = query;
            if (query.getCount() <= 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty, recordId:" + recordId);
                query.close();
                return null;
            }
            if (query.moveToFirst()) {
                String id = query.getString(query.getColumnIndex("record_id"));
                String vinfoXml = query.getString(query.getColumnIndex("vinfo_xml"));
                String storageId = query.getString(query.getColumnIndex("storage_id"));
                videoInfo = new TVKOfflineVideoInfo(id, vinfoXml, storageId);
            } else {
                videoInfo = null;
            }
            query.close();
            return videoInfo;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! recordId:" + recordId + ",err:" + e.toString());
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Closes and forgets the database, whether or not it was open, and always returns 0.
     * curStorageId and the cached records for that id are left as they were.
     */
    public synchronized int removeDataBase(String storageId) {
        SQLiteDatabase database = this.mDatabase.get(storageId);
        if (database != null) {
            database.close();
        }
        this.mDatabase.remove(storageId);
        return 0;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Changes the current storage only if addDataBase already opened it. The record cache for the
     * new id is not loaded here; loadRecord does that.
     */
    public synchronized int switchDataBase(String storageId) {
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "switch storage storageId:" + storageId);
        if (storageId.isEmpty()) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! storageId is null");
            return -1;
        } else if (this.mDatabase.get(storageId) == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! not found database storageId:" + storageId);
            return -2;
        } else {
            this.curStorageId = storageId;
            return 0;
        }
    }

    /**
     * Overwrites the row with the matching record id. If there is no such row, nothing is written
     * and 0 is still returned.
     */
    public synchronized int updateRecord(TVKRecordInfo recordInfo) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", recordInfo.getRecordId());
            contentValues.put("vid", recordInfo.getVid());
            contentValues.put("format", recordInfo.getFormat());
            contentValues.put("data", recordInfo.getData());
            contentValues.put(RECORD_COL_STATE, Integer.valueOf(recordInfo.getState()));
            contentValues.put(RECORD_COL_CHARGE, Integer.valueOf(recordInfo.isCharge() ? 1 : 0));
            contentValues.put(RECORD_COL_ERR_CODE, Integer.valueOf(recordInfo.getErrCode()));
            contentValues.put(RECORD_COL_LAST_MOD_TIME, Long.valueOf(recordInfo.getLastModifiedTime()));
            database.update(RECORD_TABLE_NAME, contentValues, "record_id=?", new String[]{recordInfo.getRecordId()});
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! recordId:" + recordInfo.getRecordId() + ", err:" + e.toString());
            return -2;
        }
    }

    /**
     * Same rule as updateRecord: a missing row is not inserted, and 0 is returned.
     */
    public synchronized int updateVinfo(TVKOfflineVideoInfo videoInfo) {
        SQLiteDatabase database = this.mDatabase.get(this.curStorageId);
        if (database == null) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + this.curStorageId);
            return -1;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("record_id", videoInfo.getRecordId());
            contentValues.put("vinfo_xml", videoInfo.getVinfoXml());
            contentValues.put("storage_id", videoInfo.getStorageId());
            database.update(VINFO_TABLE_NAME, contentValues, "record_id=?", new String[]{videoInfo.getRecordId()});
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! recordId:" + videoInfo.getRecordId() + ", err:" + e.toString());
            return -2;
        }
    }

    // Checks finished records against the offline cache and marks incomplete ones as failed.
    public int verifyOfflineRecords(String storagePath) {
        Map<String, TVKRecordInfo> map;
        if (TextUtils.isEmpty(storagePath)) {
            return 0;
        }
        synchronized (this.recordInfoMap) {
            map = new LinkedHashMap<>(this.recordInfoMap.get(this.curStorageId));
        }
        for (TVKRecordInfo recordInfo : map.values()) {
            if (recordInfo.getState() == 3) {
                String resourceId = recordInfo.getResourceId();
                long verifyOfflineCacheSync = TPDownloadProxyHelper.verifyOfflineCacheSync(storagePath, recordInfo.getFileFormat(), resourceId, recordInfo.getFileKeyId());
                if (verifyOfflineCacheSync < recordInfo.getFileSize()) {
                    recordInfo.setState(4);
                    recordInfo.setErrCode(1500012);
                    recordInfo.setCurrentSize(verifyOfflineCacheSync);
                    TVKOfflineManager.getInstance().onVerifyOfflineFailed(recordInfo.getRecordId(), recordInfo.getErrCode(), recordInfo.getCurrentSize());
                }
            }
            // Records loaded from the table have no storage set here, so they take the current
            // storage id.
            if (recordInfo.getStorage().isEmpty()) {
                recordInfo.setStorage(this.curStorageId);
            }
            updateRecord(recordInfo);
        }
        return 0;
    }
}
