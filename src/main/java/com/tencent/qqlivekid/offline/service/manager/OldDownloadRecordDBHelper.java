/*
 * Opens the legacy "download_db" database through SQLiteOpenHelper and keeps it in the static mDb
 * for subclasses. Subclasses query the table using SELECT_COLUMNS_ALL, turn rows into
 * DownloadRichRecord objects with fillRecordInfo, and finally call destoryDb to close and delete
 * the file. onCreate creates nothing, so a database made from scratch has no download table.
 * onUpgrade handles only version 1 to 2, by adding columns.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;

abstract class OldDownloadRecordDBHelper extends SQLiteOpenHelper {

    protected static final String FILED_VIDEOSIZE = "videosize";

    protected static final String FILED_COPYRIGHT_FLAG = "copyrightflag";
    protected static final String FILED_WATCH_FLAG = "watchflag";
    protected static final String FILED_RECORDID = "recordid";
    protected static final String FILED_COVERID = "coverid";
    protected static final String FILED_COVERNAME = "covername";
    protected static final String FILED_EPISODEID = "episodeid";
    protected static final String FILED_EPISODENAME = "episodename";
    protected static final String FILED_COLUMID = "columid";
    protected static final String FILED_IMAGEURL = "imageurl";
    protected static final String FILED_GROUPMARK = "groupmark";
    protected static final String FILED_INT_EXT1 = "intext1";
    protected static final String FILED_INT_EXT2 = "intext2";
    protected static final String FILED_STRING_EXT1 = "stringext1";
    protected static final String FILED_STRING_EXT2 = "stringext2";
    protected static final int COLUMNINDEX_RECORDID = 0;
    protected static final int COLUMNINDEX_COVERID = 1;
    protected static final int COLUMNINDEX_COVERNAME = 2;
    protected static final int COLUMNINDEX_EPISODEID = 3;
    protected static final int COLUMNINDEX_EPISODENAME = 4;
    protected static final int COLUMNINDEX_COLUMID = 5;
    protected static final int COLUMNINDEX_IMAGEURL = 6;
    protected static final int COLUMNINDEX_GROUPMARK = 7;
    protected static final int COLUMNINDEX_VIDEOSIZE = 8;
    protected static final int COLUMNINDEX_WATCH_FLAG = 9;
    protected static final int COLUMNINDEX_COPYRIGHT_FLAG = 10;
    protected static final int COLUMNINDEX_INT_EXT1 = 11;
    protected static final int COLUMNINDEX_INT_EXT2 = 12;
    protected static final int COLUMNINDEX_STRING_EXT1 = 13;
    protected static final int COLUMNINDEX_STRING_EXT2 = 14;
    /**
     * The order here must match the COLUMNINDEX constants, because fillRecordInfo reads by
     * position. For example, position 3 must stay episodeid.
     */
    protected static final String[] SELECT_COLUMNS_ALL = {
            FILED_RECORDID,
            FILED_COVERID,
            FILED_COVERNAME,
            FILED_EPISODEID,
            FILED_EPISODENAME,
            FILED_COLUMID,
            FILED_IMAGEURL,
            FILED_GROUPMARK,
            FILED_VIDEOSIZE,
            FILED_WATCH_FLAG,
            FILED_COPYRIGHT_FLAG,
            FILED_INT_EXT1,
            FILED_INT_EXT2,
            FILED_STRING_EXT1,
            FILED_STRING_EXT2};

    /**
     * Static, so it is shared by every instance, and each new helper replaces it with its own
     * connection.
     */
    protected static SQLiteDatabase mDb = null;
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "download_db";
    protected static final String TAB_DOWNLOAD_NAME = "download_db";

    /**
     * getReadableDatabase creates the file if it is missing and runs onUpgrade when the stored
     * version is older than 2.
     */
    OldDownloadRecordDBHelper() {
        super(QQLiveKidApplication.getAppContext(),
                DATABASE_NAME, null, DATABASE_VERSION);
        mDb = getReadableDatabase();
    }

    /**
     * Returns the first run of consecutive digits, ignoring anything after it. For "Episode 12
     * part 3" it collects "12" and returns 12. It returns 0 when Utils.isEmpty reports the input
     * empty or when there are no digits. A run too long for an int makes parseInt throw, and that
     * also yields 0.
     */
    private int getNumberFromString(String src) {
        if (Utils.isEmpty(src)) {
            return 0;
        }
        String number = "";
        int len = src.length();
        try {
            for (int i = 0; i < len; i++) {
                Character ch = src.charAt(i);
                if (Character.isDigit(ch)) {
                    number = number + ch;
                } else if (!number.equals("")) {
                    break;
                }
            }
            return number.equals("") ? 0 : Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Checks only for the file, without opening it, so callers can test for legacy data without
     * the helper creating an empty database.
     */
    public static boolean isDbExist() {
        Context context = QQLiveKidApplication.getAppContext();
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile != null && dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Existing rows get 0 in the integer columns and NULL in the varchar columns. Running these
     * statements twice would fail, because a column cannot be added twice.
     */
    private void upgradeFromV1ToV2(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_WATCH_FLAG
                + " INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_COPYRIGHT_FLAG
                + " varchar(50);");

        db.execSQL(
                "ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_INT_EXT1 + " INTEGER DEFAULT 0;");
        db.execSQL(
                "ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_INT_EXT2 + " INTEGER DEFAULT 0;");

        db.execSQL("ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_STRING_EXT1
                + " varchar(50);");
        db.execSQL("ALTER TABLE " + TAB_DOWNLOAD_NAME + " ADD COLUMN " + FILED_STRING_EXT2
                + " varchar(50);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 is migrated; any other old version leaves the schema unchanged.
        if (oldVersion == 1) {
            upgradeFromV1ToV2(db);
        }
    }

    /**
     * The connection is closed before the file is deleted; the static mDb still refers to the
     * closed connection afterwards.
     */
    protected void destoryDb() {
        if (mDb != null) {
            mDb.close();
        }
        Context context = QQLiveKidApplication.getAppContext();
        context.deleteDatabase(DATABASE_NAME);
    }

    protected DownloadRichRecord fillRecordInfo(Cursor cursor) {
        DownloadRichRecord record = new DownloadRichRecord();
        record.cid = cursor.getString(COLUMNINDEX_COVERID);
        record.coverName = cursor.getString(COLUMNINDEX_COVERNAME);
        record.vid = cursor.getString(COLUMNINDEX_EPISODEID);
        record.videoName = cursor.getString(COLUMNINDEX_EPISODENAME);
        record.lid = cursor.getString(COLUMNINDEX_COLUMID);
        record.imageUrl = cursor.getString(COLUMNINDEX_IMAGEURL);
        record.groupId = cursor.getString(COLUMNINDEX_GROUPMARK);
        if (TextUtils.isEmpty(record.groupId)) {
            record.groupId = record.vid;
        }
        record.totalFileSize = cursor.getLong(COLUMNINDEX_VIDEOSIZE);
        record.watchFlag = cursor.getInt(COLUMNINDEX_WATCH_FLAG);
        record.copyRight = cursor.getString(COLUMNINDEX_COPYRIGHT_FLAG);
        record.index = getNumberFromString(record.videoName);

        return record;
    }

    /**
     * Returns 0 when the query yields no row or throws an SQLiteException, for example because the
     * table is missing.
     */
    protected int getRecordCount() {
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("SELECT COUNT(*) FROM " + TAB_DOWNLOAD_NAME, null);
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
