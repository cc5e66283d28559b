/*
 * Keeps the SQLite schema for offline downloads on one storage device, in a file named after the
 * device guid. Subclasses get an open database handle and a shared cursor window once constructed.
 * The column-name constants, the projection arrays and the integer column-index constants belong
 * together: each index is a column's position in its projection or in its table's CREATE order.
 * Reads by position therefore depend on all three staying aligned. Opening runs onCreate for a new
 * file or onUpgrade for an older one. close releases the database and then the cursor window.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.content.Context;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.raft.log.LogService;

public abstract class DownloadSqliteOpenHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade with
     * the stored version, so each bump needs a matching case at the end of the fall-through switch
     * there.
     */
    protected static final int DB_VERSION = 12;

    private static final String SERIAL = "offline_download";
    /**
     * Not used as the file name directly; getDataBaseName prefixes it with the device guid and an
     * underscore.
     */
    public static final String DB_NAME = SERIAL + ".db";

    /*download record表格数据*/
    protected static final String TABLE_DOWNLOAD_RECORD = "download_record";
    /**
     * Second record table. onCreate gives it the download_record columns up to cover_url, then
     * xvid, xitemid and xcid, then pay_status and channel.
     */
    protected static final String TABLE_FINGER_DOWNLOAD_RECORD = "finger_download_record";
    /*download group表格数据*/
    protected static final String TABLE_DOWNLOAD_GROUP = "download_group";
    /**
     *  vid: 视频vid, 与format字段构建联合唯一
     *  cid: 视频所属专辑cid
     *  lid: 视频所属列表页lid, 可能无效
     *  video_name: 视频名称
     *  cover_name: 视频所属专辑名称
     *  group_id: 离线分组id
     *  format: 离线视频清晰度:流畅、高清、超清
     *  image_url: 视频封面图
     *  video_size: 视频大小
     *  charge_flag: 品质开关: VIP或付费
     *  watch_flag: 试看开关
     *  download_status：视频当前下载状态
     *  copyright：版权字段
     *  rank_index：专辑列表页用来排序的模块索引
     */
    protected static final String COL_VID = "vid";
    protected static final String COL_CID = "cid";
    protected static final String COL_LID = "lid";
    protected static final String COL_VIDEO_NAME = "video_name";
    protected static final String COL_COVER_NAME = "cover_name";
    protected static final String COL_GROUP_ID = "group_id";
    protected static final String COL_FORMAT = "format";
    protected static final String COL_IMAGE_URL = "image_url";
    protected static final String COL_VIDEO_SIZE = "video_size";
    protected static final String COL_CHARGE_FLAG = "charge_flag";
    protected static final String COL_WATCH_FLAG = "watch_flag";
    protected static final String COL_DOWNLOAD_STATUS = "download_status";
    protected static final String COL_COPYRIGHT = "copyright";
    protected static final String COL_RANK_INDEX = "rank_index";
    protected static final String COL_GLOBAL_ID = "global_id";//用于对应Video的globalId
    protected static final String COL_EXTENSION_DATA = "extension_data";//用于存储Video另一需要的字段
    protected static final String COL_PRE_TIME = "pre_time";//用于存储下载链接生成的时间戳
    protected static final String COL_EXPIRY = "expiry";//用于存储下载时间的有效期
    protected static final String COL_PRE_KEY = "pre_key";//用于存储预下载链接
    protected static final String COL_DOWNLOAD_FINISH_TIME = "download_finish_time";//该视频下载完成的时间
    /**
     * Several constants here are aliases for a column name that another constant already holds:
     * this one, the finger start time, both pay_status names, both isQiaohuVIP names, cid and the
     * finger download_status. Either spelling addresses the same column.
     */
    protected static final String COL_FINGER_DOWNLOAD_FINISH_TIME = "download_finish_time";//该视频下载完成的时间
    protected static final String COL_DOWNLOAD_START_TIME = "download_start_time";//该视频开始下载的时间
    protected static final String COL_FINGER_DOWNLOAD_START_TIME = "download_start_time";//该视频开始下载的时间
    protected static final String COL_COVER_URL = "cover_url";
    protected static final String COL_PAY_STATUS = "pay_status";
    protected static final String COL_PAYSTATUS = "pay_status";
    protected static final String COL_QIAOHU_VIP = "isQiaohuVIP";
    protected static final String COL_IS_QIAOHU_VIP = "isQiaohuVIP";
    protected static final String COL_CHANNEL = "channel";//渠道号
    protected static final String COL_CID_ = "cid";//老版本的cid
    protected static final String COL_MD5 = "md5";//该视频的md5
    protected static final String COL_FINGER_DOWNLOAD_STATUS = "download_status";//该视频的下载状态
    protected static final String COL_SINGLE_FLAG = "single_flag";//单周期

    /**
     * download_group_id: 离线分组id
     * group_name: 分组名称
     * group_image_url: 分组图片url
     * group_copyright: 分组版权字段
     * total_size: 当前分组下总视频大小
     * total_count: 当前分组下视频总条数
     */
    protected static final String COL_DOWNLOAD_GROUP_ID = "download_group_id";
    protected static final String COL_GROUP_NAME = "group_name";
    protected static final String COL_GROUP_IMAGE_URL = "group_image_url";
    protected static final String COL_GROUP_COPYRIGHT = "group_copyright";
    protected static final String COL_TOTAL_SIZE = "total_size";
    protected static final String COL_TOTAL_COUNT = "total_count";
    protected static final String COL_GROUP_CHANNEL = "group_channel";//渠道号
    protected static final String COL_NAME = "name";//摇一摇该视频的名称
    protected static final String COL_TYPE = "type";//视频或者app包的标志
    protected static final String COL_PACKAGE_DESC = "package_desc";//app包的描述
    protected static final String COL_URL = "url";//视频或者app包的url
    protected static final String COL_VERSION = "version";//app包的版本
    protected static final String COL_DOWNLOAD_PRIORITY = "download_priority";//摇一摇下载优先级
    protected static final String COL_XVID = "xvid";//摇一摇xvid
    protected static final String COL_XITEMID = "xitemid";//摇一摇xitemid
    protected static final String COL_XCID = "xcid";//摇一摇xcid


    /**
     * Cursor positions for download_record rows read with SELECT_DOWNLOAD_RECORD_ALLCOL. Each
     * value is its column's index in that array; for example, 17 is expiry and 24 is channel.
     * Reordering or inserting into the array shifts every later index.
     */
    protected static final int COLINDEX_VID = 0;
    protected static final int COLINDEX_CID = 1;
    protected static final int COLINDEX_LID = 2;
    protected static final int COLINDEX_VIDEO_NAME = 3;
    protected static final int COLINDEX_COVER_NAME = 4;
    protected static final int COLINDEX_GROUP_ID = 5;
    protected static final int COLINDEX_FORMAT = 6;
    protected static final int COLINDEX_IMAGE_URL = 7;
    protected static final int COLINDEX_VIDEO_SIZE = 8;
    protected static final int COLINDEX_CHARGE_FLAG = 9;
    protected static final int COLINDEX_WATCH_FLAG = 10;
    protected static final int COLINDEX_DOWNLOAD_STATUS = 11;
    protected static final int COLINDEX_COPYRIGHT = 12;
    protected static final int COLINDEX_RANK_INDEX = 13;
    protected static final int COLINDEX_GLOBAL_ID = 14;
    protected static final int COLINDEX_EXTENSION_DATA = 15;
    protected static final int COLINDEX_PRE_TIME = 16;
    protected static final int COLINDEX_OFFLINELIMITTIME = 17;
    protected static final int COLINDEX_PRE_KEY = 18;
    protected static final int COLINDEX_DOWNLOAD_FINISH_TIME = 19;
    protected static final int COLINDEX_DOWNLOAD_START_TIME = 20;
    protected static final int COLINDEX_COVER_URL = 21;
    /**
     * The X indexes share the values 22 to 24 with pay_status, isQiaohuVIP and channel. They
     * follow the finger_download_record CREATE order, where xvid, xitemid and xcid sit right after
     * cover_url, so they fit only cursors over that table in that order.
     */
    protected static final int COLINDEX_XVID = 22;
    protected static final int COLINDEX_PAY_STATUS = 22;
    protected static final int COLINDEX_XITEMID = 23;
    protected static final int COLINDEX_IS_QIAOHU_VIP = 23;
    protected static final int COLINDEX_XCID = 24;
    protected static final int COLINDEX_CHANNEL = 24;//渠道号

    /**
     * Positions within SELECT_DOWNLOAD_GROUP_ALLCOL, from download_group_id at 0 to cid at 10.
     */
    protected static final int COLINDEX_DOWNLOAD_GROUP_ID = 0;
    protected static final int COLINDEX_GROUP_NAME = 1;
    protected static final int COLINDEX_GROUP_IMAGE_URL = 2;
    protected static final int COLINDEX_GROUP_COPYRIGHT = 3;
    protected static final int COLINDEX_TOTAL_SIZE = 4;
    protected static final int COLINDEX_TOTAL_COUNT = 5;
    protected static final int COLINDEX_SINGLE_FLAG = 6;
    protected static final int COLINDEX_GROUP_CHANNEL = 7;
    protected static final int COLINDEX_QIAOHU_VIP = 8;
    protected static final int COLINDEX_PAYSTATUS = 9;
    protected static final int COLINDEX_CID_ = 10;


    /**
     * Same 25 columns, in the same order, as the download_record CREATE statement in onCreate, so
     * it also matches a SELECT * on a freshly created table.
     */
    protected static final String[] SELECT_DOWNLOAD_RECORD_ALLCOL = new String[]{
            COL_VID, COL_CID, COL_LID, COL_VIDEO_NAME, COL_COVER_NAME, COL_GROUP_ID,
            COL_FORMAT, COL_IMAGE_URL, COL_VIDEO_SIZE, COL_CHARGE_FLAG, COL_WATCH_FLAG,
            COL_DOWNLOAD_STATUS, COL_COPYRIGHT, COL_RANK_INDEX, COL_GLOBAL_ID,
            COL_EXTENSION_DATA, COL_PRE_TIME, COL_EXPIRY, COL_PRE_KEY, COL_DOWNLOAD_FINISH_TIME,
            COL_DOWNLOAD_START_TIME, COL_COVER_URL, COL_PAY_STATUS, COL_IS_QIAOHU_VIP, COL_CHANNEL
    };

    /**
     * Table targeted by the index statements in onCreate and by most ALTER steps in onUpgrade.
     * When those run from the getWritableDatabase call inside this constructor, no subclass field
     * initializer or constructor body has executed yet, so the field still holds download_record.
     */
    protected String TABLE_NAME = TABLE_DOWNLOAD_RECORD;
    protected static final String[] SELECT_FINGER_DOWNLOAD_RECORD_ALLCOL = new String[]{
            COL_URL, COL_XVID, COL_TYPE, COL_DOWNLOAD_PRIORITY, COL_PACKAGE_DESC, COL_MD5, COL_VERSION, COL_NAME, COL_FINGER_DOWNLOAD_STATUS
            , COL_FINGER_DOWNLOAD_FINISH_TIME, COL_FINGER_DOWNLOAD_START_TIME
    };


    protected static final String INDEX_GROUPID = "index_groupid";
    protected static final String INDEX_RANK = "index_rank";
    protected static final String COMBINED_INDEX_VID_FORMAT = "combined_index_vid_format";


    /**
     * Projection over download_record giving each record's group id, cover name, cover url and
     * status.
     */
    protected static final String[] SELECT_DOWNLOAD_GROUP_IN_RECORD = new String[]{
            COL_GROUP_ID, COL_COVER_NAME, COL_COVER_URL, COL_DOWNLOAD_STATUS
    };
    /**
     * Columns in the order that COLINDEX_DOWNLOAD_GROUP_ID through COLINDEX_CID_ expect; this is
     * also the group table's CREATE order.
     */
    protected static final String[] SELECT_DOWNLOAD_GROUP_ALLCOL = new String[]{
            COL_DOWNLOAD_GROUP_ID, COL_GROUP_NAME, COL_GROUP_IMAGE_URL, COL_GROUP_COPYRIGHT,
            COL_TOTAL_SIZE, COL_TOTAL_COUNT, COL_SINGLE_FLAG, COL_GROUP_CHANNEL, COL_IS_QIAOHU_VIP, COL_PAY_STATUS, COL_CID
    };


    /**
     * Set by the constructor; stays null if both the writable and the readable open throw.
     */
    protected SQLiteDatabase mDb;
    /**
     * Created alongside mDb and freed only in close.
     */
    protected MyCursorWindow mCursorWindow;
    protected StorageDevice mStorageDevive;


    /**
     * The super call only records the name, a null cursor factory and DB_VERSION. The
     * getWritableDatabase call below opens the file and runs onCreate or onUpgrade. If that
     * throws, a read-only open is tried; if that also fails, the error is dropped and both fields
     * stay null.
     */
    DownloadSqliteOpenHelper(Context context, StorageDevice storageDevice) {
        super(context, getDataBaseName(storageDevice), null, DB_VERSION);
        mStorageDevive = storageDevice;
        try {
            mDb = getWritableDatabase();
            mCursorWindow = new MyCursorWindow(true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Fallback after any Throwable from the writable open. The first failure's stack trace
            // is printed; a second failure is ignored silently.
            try {
                mDb = getReadableDatabase();
                mCursorWindow = new MyCursorWindow(true);
            } catch (Throwable e1) {
            }
        }
    }

    /**
     * Logs only when StorageUtils reports the named device as writable. Nothing happens for a
     * non-writable device, and nothing is returned.
     */
    protected void checkStorageDeviceWritable(String name) {
        boolean isStorageDevciceWritable = StorageUtils.isStorageDeviceWritable(name);
        if (isStorageDevciceWritable) {
            LogService.i("offline_cache_tag", "current device can write!");
        }
    }


    /**
     * Builds "<guid>_offline_download.db", giving each storage device its own database file.
     * Returns an empty string for a null device or an empty guid, and getDataBaseJournalName
     * checks for that.
     */
    public static String getDataBaseName(StorageDevice storageDevice) {
        if (storageDevice == null || TextUtils.isEmpty(storageDevice.getGuid())) {
            return "";
        }

        return storageDevice.getGuid() + "_" + DB_NAME;

    }

    /**
     * Appends "-journal", the name SQLite gives the rollback journal beside a database file, so
     * callers can locate both files. An empty base name yields an empty result rather than
     * "-journal".
     */
    public static String getDataBaseJournalName(StorageDevice storageDevice) {
        String dataBaseName = getDataBaseName(storageDevice);
        if (!TextUtils.isEmpty(dataBaseName)) {
            return dataBaseName + "-journal";
        }

        return "";
    }

    @Override
    public synchronized void close() {
        super.close();
        // Frees the cursor window's native memory through release, because MyCursorWindow's own
        // close does nothing. This runs after the database is closed.
        mCursorWindow.release();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the SELECT * layout of a new download_record table and matches
        // SELECT_DOWNLOAD_RECORD_ALLCOL. Channel defaults to the text '100186' in all three
        // tables.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD_RECORD +
                "(" +
                COL_VID + " TEXT," +
                COL_CID + " TEXT," +
                COL_LID + " TEXT," +
                COL_VIDEO_NAME + " TEXT," +
                COL_COVER_NAME + " TEXT," +
                COL_GROUP_ID + " TEXT," +
                COL_FORMAT + " TEXT," +
                COL_IMAGE_URL + " TEXT," +
                COL_VIDEO_SIZE + " INTEGER DEFAULT 0," +
                COL_CHARGE_FLAG + " INTEGER DEFAULT 0," +
                COL_WATCH_FLAG + " INTEGER DEFAULT 0," +
                COL_DOWNLOAD_STATUS + " INTEGER DEFAULT 0," +
                COL_COPYRIGHT + " TEXT," +
                COL_RANK_INDEX + " INTEGER DEFAULT 0," +
                COL_GLOBAL_ID + " TEXT," +
                COL_EXTENSION_DATA + " BLOB," +
                COL_PRE_TIME + " TEXT," +
                COL_EXPIRY + " INTEGER DEFAULT 0," +
                COL_PRE_KEY + " TEXT," +
                COL_DOWNLOAD_FINISH_TIME + " INTEGER DEFAULT 0," +
                COL_DOWNLOAD_START_TIME + " INTEGER DEFAULT 0," +
                COL_COVER_URL + " TEXT," +
                COL_PAY_STATUS + " INTEGER DEFAULT 0," +
                COL_QIAOHU_VIP + " INTEGER DEFAULT 0," +
                COL_CHANNEL + " TEXT DEFAULT '100186'" +
                ")";
        db.execSQL(sql);

        String sql2 = "CREATE TABLE IF NOT EXISTS " + TABLE_FINGER_DOWNLOAD_RECORD +
                "(" +
                COL_VID + " TEXT," +
                COL_CID + " TEXT," +
                COL_LID + " TEXT," +
                COL_VIDEO_NAME + " TEXT," +
                COL_COVER_NAME + " TEXT," +
                COL_GROUP_ID + " TEXT," +
                COL_FORMAT + " TEXT," +
                COL_IMAGE_URL + " TEXT," +
                COL_VIDEO_SIZE + " INTEGER DEFAULT 0," +
                COL_CHARGE_FLAG + " INTEGER DEFAULT 0," +
                COL_WATCH_FLAG + " INTEGER DEFAULT 0," +
                COL_DOWNLOAD_STATUS + " INTEGER DEFAULT 0," +
                COL_COPYRIGHT + " TEXT," +
                COL_RANK_INDEX + " INTEGER DEFAULT 0," +
                COL_GLOBAL_ID + " TEXT," +
                COL_EXTENSION_DATA + " BLOB," +
                COL_PRE_TIME + " TEXT," +
                COL_EXPIRY + " INTEGER DEFAULT 0," +
                COL_PRE_KEY + " TEXT," +
                COL_DOWNLOAD_FINISH_TIME + " INTEGER DEFAULT 0," +
                COL_DOWNLOAD_START_TIME + " INTEGER DEFAULT 0," +
                COL_COVER_URL + " TEXT," +
                COL_XVID + " TEXT," +
                COL_XITEMID + " TEXT," +
                COL_XCID + " TEXT," +
                COL_PAY_STATUS + " INTEGER DEFAULT 0," +
                COL_CHANNEL + " TEXT DEFAULT '100186'" +
                ")";
        db.execSQL(sql2);

        // UNIQUE with ON CONFLICT IGNORE skips an insert whose download_group_id already exists
        // instead of raising an error, so the first row stored for a group stays.
        String groupSql = "CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD_GROUP + " (" +
                COL_DOWNLOAD_GROUP_ID + " TEXT," +
                COL_GROUP_NAME + " TEXT," +
                COL_GROUP_IMAGE_URL + " TEXT," +
                COL_GROUP_COPYRIGHT + " TEXT," +
                COL_TOTAL_SIZE + " INTEGER DEFAULT 0," +
                COL_TOTAL_COUNT + " INTEGER DEFAULT 0," +
                COL_SINGLE_FLAG + " INTEGER DEFAULT 0," +
                COL_GROUP_CHANNEL + " TEXT DEFAULT '100186'," +
                COL_QIAOHU_VIP + " INTEGER DEFAULT 0," +
                COL_PAY_STATUS + " INTEGER DEFAULT 0," +
                COL_CID + " TEXT," +
                " UNIQUE(" + COL_DOWNLOAD_GROUP_ID + ") ON CONFLICT IGNORE )";
        db.execSQL(groupSql);

        // Unique index over (vid, format) on TABLE_NAME, allowing one record per video per format.
        // It has no conflict clause, so a plain insert of an existing pair fails with a constraint
        // error.
        StringBuilder combineDownloadRecord = new StringBuilder();
        combineDownloadRecord.append("CREATE UNIQUE INDEX IF NOT EXISTS ").append(COMBINED_INDEX_VID_FORMAT).append(" ON ")
                .append(TABLE_NAME).append("(").append(COL_VID).append(",")
                .append(COL_FORMAT).append(");");
        db.execSQL(combineDownloadRecord.toString());


        // Non-unique indexes on group_id and rank_index serve lookups by group and ordering by
        // rank.
        String indexGroupId = "CREATE INDEX IF NOT EXISTS " + INDEX_GROUPID + " ON " + TABLE_NAME + "(" + COL_GROUP_ID + ");";
        db.execSQL(indexGroupId);

        String indexRank = "CREATE INDEX IF NOT EXISTS " + INDEX_RANK + " ON " + TABLE_NAME + "(" + COL_RANK_INDEX + ");";
        db.execSQL(indexRank);

    }

    /**
     * The cases have no break, so every step from the stored version onward runs in order up to
     * version 12. For example, oldVersion 9 adds isQiaohuVIP, then pay_status, then cid to
     * download_group. oldVersion 12 matches no case and changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            switch (oldVersion) {
                case 1:
                    updateFromV1ToV2(db);
                case 2:
                    updateFromV2ToV3(db);
                case 3:
                    updateFromV3ToV4(db);
                case 4:
                    // From here on the steps are inline, and each adds one column with a default
                    // so existing rows get a value.
                    String sql = "ALTER TABLE " + TABLE_FINGER_DOWNLOAD_RECORD + " ADD COLUMN " + COL_XCID + " TEXT DEFAULT '';";
                    db.execSQL(sql);
                case 5:
                    String sql1 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_PAY_STATUS + " INTEGER DEFAULT 0;";
                    db.execSQL(sql1);
                case 6:
                    String sql2 = "ALTER TABLE " + TABLE_FINGER_DOWNLOAD_RECORD + " ADD COLUMN " + COL_PAY_STATUS + " INTEGER DEFAULT 0;";
                    db.execSQL(sql2);
                case 7:
                    String sql3 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0;";
                    db.execSQL(sql3);
                case 8:
                    String sql4 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_CHANNEL + " TEXT DEFAULT '100186';";
                    db.execSQL(sql4);
                case 9:
                    String sql5 = "ALTER TABLE " + TABLE_DOWNLOAD_GROUP + " ADD COLUMN " + COL_IS_QIAOHU_VIP + " INTEGER DEFAULT 0;";
                    db.execSQL(sql5);
                case 10:
                    String sql6 = "ALTER TABLE " + TABLE_DOWNLOAD_GROUP + " ADD COLUMN " + COL_PAY_STATUS + " INTEGER DEFAULT 0;";
                    db.execSQL(sql6);
                case 11:
                    String sql7 = "ALTER TABLE " + TABLE_DOWNLOAD_GROUP + " ADD COLUMN " + COL_CID + " TEXT DEFAULT '';";
                    db.execSQL(sql7);
                // Reached directly for versions 12 and up, and by fall-through after case 11.
                default:
                    break;
            }
        } catch (SQLiteException e) {
            // Any SQLiteException from a step drops all three tables and rebuilds them with
            // onCreate. Every stored download and group row is lost, including changes made by
            // steps that succeeded before the failure. Only SQLiteException is caught; other
            // exceptions propagate out of the open.
            String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(sql);

            String sql2 = "DROP TABLE IF EXISTS " + TABLE_DOWNLOAD_GROUP;
            db.execSQL(sql2);

            String sql3 = "DROP TABLE IF EXISTS " + TABLE_FINGER_DOWNLOAD_RECORD;
            db.execSQL(sql3);

            onCreate(db);
        }
    }

    /**
     * Version 3 to 4 adds expiry, pre_key and download_finish_time to TABLE_NAME, each with a
     * default, in that order.
     */
    private void updateFromV3ToV4(SQLiteDatabase db) {
        String sql1 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_EXPIRY + " INTEGER DEFAULT 0;";
        db.execSQL(sql1);

        String sql2 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_PRE_KEY + " TEXT DEFAULT '';";
        db.execSQL(sql2);

        String sql3 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_DOWNLOAD_FINISH_TIME + " INTEGER DEFAULT 0;";
        db.execSQL(sql3);
    }

    /**
     * Version 2 to 3 adds pre_time as text defaulting to an empty string.
     */
    private void updateFromV2ToV3(SQLiteDatabase db) {
        String sql = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_PRE_TIME + " TEXT DEFAULT '';";
        db.execSQL(sql);
    }

    //从版本1升级时，download_record表新增extension_data字段
    private void updateFromV1ToV2(SQLiteDatabase db) {
        // Added without a default, so existing rows read NULL for extension_data.
        String sql = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_EXTENSION_DATA + " BLOB;";
        db.execSQL(sql);
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade.
     * Opening a file written with a higher version keeps its tables and columns as they are, and
     * the helper then records DB_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * cursor内存缓存
     */
    private static class MyCursorWindow extends CursorWindow {
        /**
         * Creates a new empty window.
         * <p>
         * If localWindow is true, this will be the window created in a local process.
         * The main difference is whether data is stored as local data or in a shared
         * memory region.  local data is favored
         * </p>
         *
         * @param localWindow True if this will be the window created in the local process.
         */
        public MyCursorWindow(boolean localWindow) {
            // One instance lives as long as the helper. The overrides below switch off its
            // reference-count disposal, so ordinary close or release calls do not free it.
            super(localWindow);
        }

        /**
         * No-op, so a cursor or caller closing the window does not free it while the helper still
         * owns it.
         */
        @Override
        public void close() {

        }

        /**
         * Only path that frees the native window: it calls the superclass hook directly, bypassing
         * the empty override below. The helper's close is its only caller here.
         */
        public void release() {
            super.onAllReferencesReleased();
        }

        /**
         * Empty, so dropping the last reference does not dispose of the window; disposal happens
         * only through release.
         */
        @Override
        protected void onAllReferencesReleased() {
        }
    }

}
