/*
 * Reads watch history rows from the app's legacy SQLite database and brings older schemas of its
 * history table up to date. The constructor opens the database at once. That lets SQLiteOpenHelper
 * run onCreate for a new file or onUpgrade for an older version before getAll is ever called. Each
 * upgrade chains per-version steps that add columns only when a column check reports them absent,
 * and any SQLiteException in a chain drops the table. onCreate creates no table and only sets a
 * flag, so a fresh or dropped database makes getAll return null instead of querying.
 */
package com.tencent.qqlivekid.watchrecord;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;
import java.util.List;

public class OldDBHelper extends SQLiteOpenHelper {
    /**
     * The constructor passes the literal 15 rather than this constant, so changing one without the
     * other leaves them out of step.
     */
    public static final int DATABASE_VERSION = 15;
    private static final String DATABASE_NAME = "qqlivedatabase";
    private static final String KEY_PAYTYPE = "paytype";
    private static final String KEY_UIN = "uin";
    /**
     * Same text as PlayHistoryCloudInfo.COL_PLAY_TIMESTAMP; isExistColumn gives this name a
     * special case for one known table layout.
     */
    private static final String PLAY_TIMESTAMP = "playTimeStamp";
    private static final String TAG = "OldDBHelper";
    /**
     * Opened once in the constructor and reused by every getAll call.
     */
    private SQLiteDatabase mDb;
    /**
     * Set only by onCreate; while true, getAll skips the query and returns null. A normal upgrade
     * leaves it false.
     */
    private boolean mNoData;

    public OldDBHelper() {
        super(QQLiveKidApplication.getAppContext(), DATABASE_NAME, null, 15);

        // Opening here runs onCreate or onUpgrade synchronously, so mNoData is settled before the
        // constructor returns.
        mDb = getReadableDatabase();
    }

    /**
     * Decides whether a column exists in history_table with a case-sensitive substring search of
     * its stored CREATE TABLE text. A name that is part of a longer one also counts: "uin" is
     * found in a table that only has uin_new. An SQLException is reported as false.
     */
    private boolean isExistColumn(SQLiteDatabase db, String column) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // sqlite_master keeps the CREATE statement of each table; column zero of the first row
            // is that text.
            cursor = db.rawQuery("select sql from sqlite_master where tbl_name='history_table' and type='table';", null);
            if (cursor != null) {
                cursor.moveToFirst();
                String currentTableSql = cursor.getString(0);

                //检查当前表版本是不是最新表
                if(currentTableSql.equalsIgnoreCase("CREATE TABLE history_table (_id text, uin text, videotitle text, episode_id text, episodetitle text, imageurl text,playdate text, watched INTEGER DEFAULT 0, episodenumber INTEGER DEFAULT 0,shortvideo INTEGER DEFAULT 0, paytype INTEGER DEFAULT 0, channel_id INTEGER DEFAULT 0,COLUMNplayTimeStamp INTEGER  DEFAULT 0, PRIMARY KEY (_id))")){
                    //此表中的存储时间字段名有误，视为不存在
                    if(column.equalsIgnoreCase(PLAY_TIMESTAMP)){
                        // In this exact layout the timestamp column is named COLUMNplayTimeStamp,
                        // which a substring search for playTimeStamp would match. Returning false
                        // lets updateFromV5ToV8 add a column with the plain name.
                        return result;
                    }else{
                        result = currentTableSql.contains(column);
                        return result;
                    }
                }
                result = currentTableSql.contains(column);
                return result;
            }

        } catch (SQLException e) {
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Finds the sqlite_master row whose name equals the table and whose CREATE text matches LIKE
     * %column%; any hit counts as the column existing. SQLite's LIKE ignores ASCII case and
     * matches substrings, so "tag" would be found where only "local_tag" exists. Errors are logged
     * and reported as absent, so the caller goes on to run ALTER TABLE.
     */
    private boolean isExistColumnNew(SQLiteDatabase db, String table, String column) {
        Cursor cursor = null;

        try {
            String sql = "select * from sqlite_master where name = ? and sql like ? ";
            cursor = db.rawQuery(sql, new String[]{table, "%" + column + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }

        } catch (Exception e) {
            LogService.e(TAG, e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Each of the three columns is checked on its own, so a rerun after a partial success adds
     * only what is still missing. Existing rows get 0 in every new column.
     */
    private void updateFromV11ToV12(SQLiteDatabase db) {
        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_EPISODE_TOTAL_TIME)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_EPISODE_TOTAL_TIME + "  INTEGER  DEFAULT 0;");
        }

        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_EPISODE_TOTAL_NUMBER)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_EPISODE_TOTAL_NUMBER + "  INTEGER  DEFAULT 0;");
        }

        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_REALEXCLUSIVE)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_REALEXCLUSIVE + "  INTEGER  DEFAULT 0;");
        }
    }

    /**
     * wxid and stag are added as text with no default, so existing rows hold NULL there; itag
     * starts at 0.
     */
    private void updateFromV12ToV13(SQLiteDatabase db) {
        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_WXID)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_WXID + "  text;");
        }

        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_TAG_INT)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_TAG_INT + "  INTEGER  DEFAULT 0;");
        }

        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_TAG_STRING)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_TAG_STRING + "  text;");
        }
    }

    /**
     * Uses the older sqlite_master check, which is tied to history_table by name.
     */
    private void updateFromV4ToV5(SQLiteDatabase db) {
        /*添加uin字段*/
        if (!isExistColumn(db, KEY_UIN)) {
            db.execSQL("ALTER TABLE history_table ADD COLUMN "
                    + KEY_UIN + " text;");
        }

        /*添加paytype字段*/
        if (!isExistColumn(db, KEY_PAYTYPE)) {
            db.execSQL("ALTER TABLE history_table ADD COLUMN "
                    + KEY_PAYTYPE + " INTEGER  DEFAULT 0;");
        }
    }

    /**
     * Depends on isExistColumn reporting the misnamed timestamp layout as lacking playTimeStamp.
     */
    private void updateFromV5ToV8(SQLiteDatabase db) {
        /*添加PlayTimeStamp字段*/
        if (!isExistColumn(db, PLAY_TIMESTAMP)) {
            db.execSQL("ALTER TABLE history_table ADD COLUMN "
                    + PLAY_TIMESTAMP + " INTEGER  DEFAULT 0;");
        }
    }

    private void updateFromV8ToV9(SQLiteDatabase db) {
        // uin_new acts as the marker for the whole group: when it is missing, all six columns are
        // added one after another. Existing rows get play_state 1, uin_new NULL and 0 for the
        // rest.
        if (!isExistColumnNew(db, PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.COL_UIN)) {
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_UIN + " text;");
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_PLAY_FROM + " INTEGER  DEFAULT 0;");
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_PLAY_STATE + " INTEGER  DEFAULT 1;");
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_LOCAL_TAG + " INTEGER  DEFAULT 0;");
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_UPDATE_TIME + " INTEGER  DEFAULT 0;");
            db.execSQL("ALTER TABLE " + PlayHistoryCloudInfo.TABLE + " ADD COLUMN "
                    + PlayHistoryCloudInfo.COL_TAG + " INTEGER  DEFAULT 0;");
        }
    }

    /**
     * Returns every row ordered by playTimeStamp, newest first, each one filled by
     * PlayHistoryCloudInfo.convertFrom. It returns null rather than an empty list when mNoData is
     * set, the cursor is null or the table has no rows. On any exception the error is logged and
     * the rows read so far are returned.
     */
    public List<PlayHistoryCloudInfo> getAll() {
        List<PlayHistoryCloudInfo> infos =
                null;
        if (!mNoData) {
            Cursor c = null;
            try {
                // SELECT_COLS lists every column convertFrom reads. A column missing from the
                // table makes this query throw, and the catch below then leaves the result null.
                c = mDb.query(PlayHistoryCloudInfo.TABLE, PlayHistoryCloudInfo.SELECT_COLS, null, null,
                        null, null, PlayHistoryCloudInfo.COL_PLAY_TIMESTAMP + " DESC", null);
                if (c == null) {
                    return infos;
                }
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    // The list is created on the first row only, which is why an empty table
                    // yields null.
                    if (infos == null) {
                        infos = new ArrayList<PlayHistoryCloudInfo>();
                    }
                    PlayHistoryCloudInfo info = new PlayHistoryCloudInfo();
                    info.convertFrom(c);
                    infos.add(info);
                    c.moveToNext();
                }
            } catch (Exception e) {
                LogService.e(TAG, e);
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return infos;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        mNoData = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 升级失败时删表重建
        boolean drop = false;
        // Each case runs every step from its oldVersion up to the current schema, in order.
        // Versions 13, 14 and anything above match no case and leave the table as it is.
        switch (oldVersion) {
            // From version 4 all five steps run in order: uin and paytype, then playTimeStamp,
            // then the uin_new group, then the two later column sets.
            case 4:
                try {
                    updateFromV4ToV5(db);
                    updateFromV5ToV8(db);
                    updateFromV8ToV9(db);
                    updateFromV11ToV12(db);
                    updateFromV12ToV13(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                    drop = true;
                }
                break;
            case 5:
            case 6:
            case 7:
                try {
                    updateFromV5ToV8(db);
                    updateFromV8ToV9(db);
                    updateFromV11ToV12(db);
                    updateFromV12ToV13(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                    drop = true;
                }
                break;
            case 8:
                try {
                    updateFromV8ToV9(db);
                    updateFromV11ToV12(db);
                    updateFromV12ToV13(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                    drop = true;
                }
                break;
            // Schemas 1 to 3 are not migrated. The table is dropped at once, and a failure here is
            // only logged without setting drop.
            case 1:
            case 2:
            case 3:
                try {
                    db.execSQL("DROP TABLE IF EXISTS " + PlayHistoryCloudInfo.TABLE);
                    onCreate(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                }
                break;
            // No step exists between 9 and 11, so these versions start directly at
            // updateFromV11ToV12.
            case 9:
            case 10:
            case 11:
                try {
                    updateFromV11ToV12(db);
                    updateFromV12ToV13(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                    drop = true;
                }
                break;
            case 12:
                try {
                    updateFromV12ToV13(db);
                } catch (SQLiteException e) {
                    LogService.e(TAG, e);
                    drop = true;
                }
                break;

        }
        // A failed chain keeps whatever columns were added before the exception. Dropping the
        // table and calling onCreate discards that partial state and leaves getAll returning null.
        if (drop) {
            db.execSQL("DROP TABLE IF EXISTS " + PlayHistoryCloudInfo.TABLE);
            onCreate(db);
        }
    }

}
