/*
 * Reads and writes download records in the finger_download_record table, adding the xvid, xitemid
 * and xcid columns to what the base manager stores and reading pay_status back. Every method works
 * through the inherited mDb handle and is synchronized on this manager, so calls run one at a
 * time. Rows become records only through fillRecordInfo, which reads columns by position, so every
 * query has to return columns in the order of F_SELECT_DOWNLOAD_RECORD_ALLCOL. When a database
 * call throws, the error is logged and checkStorageDeviceWritable is run on a test_write path
 * under the device's video directory. finishRecord reads a row and writes it back inside one
 * transaction.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ExceptionHelper;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FingerSingleDownloadDbManager extends SingleDownloadDbManager {


    /**
     * Column order here is a contract with fillRecordInfo, which reads by index: global_id is 14,
     * xvid, xitemid and xcid are 22 to 24, and pay_status is 25. Index 15, extension_data, is
     * selected but never read. Queries that use SELECT * rely on the table's own column order
     * matching this list.
     */
    protected static final String[] F_SELECT_DOWNLOAD_RECORD_ALLCOL = {"vid", "cid", "lid", "video_name",
            "cover_name", "group_id", "format",
            "image_url", "video_size", "charge_flag",
            "watch_flag", "download_status", "copyright",
            "rank_index", "global_id", "extension_data",
            "pre_time", "expiry", "pre_key",
            "download_finish_time", "download_start_time",
            "cover_url",
            "xvid",
            "xitemid",
            "xcid",
            "pay_status"
    };

    public FingerSingleDownloadDbManager(Context context, StorageDevice inStorageDevive) {
        super(context, inStorageDevive);
    }

    /**
     * This instance field is assigned only after the superclass constructor returns, so code run
     * from that constructor would see it as null.
     */
    protected String TABLE_NAME = "finger_download_record";

    /**
     * Joins one global_id test per non-empty id with OR, skipping null and empty entries. For
     * example, ids ["a", "", "b'c"] give SELECT * FROM finger_download_record WHERE global_id =
     * 'a' OR global_id = 'b''c'.
     */
    private String convertQuerySqlByVid(List<String> vids) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("SELECT * FROM ");
        sBuilder.append(TABLE_NAME);
        sBuilder.append(" WHERE ");
        String convertStr = sBuilder.toString();
        String filterStr = "";
        for (String vid : vids) {
            if (!TextUtils.isEmpty(vid)) {
                if (!TextUtils.isEmpty(filterStr)) {
                    filterStr += " OR ";
                }
                // quotes are doubled so the id stays a single SQL literal
                filterStr += "global_id = '" + vid.replace("'", "''") + "'";
            }
        }
        // An empty result, returned when no id was usable, tells the caller to skip the query.
        String sql = "";
        if (!TextUtils.isEmpty(filterStr)) {
            sql += convertStr + filterStr;
        }
        return sql;
    }

    /**
     * Sets status 3 and the finish time on the row found by queryRecord, then writes it back in
     * the same transaction. If no row is found or a step throws, the transaction is never marked
     * successful, so endTransaction rolls it back. Because queryRecord ignores an empty format, a
     * call with format "" finishes whichever row for this global_id comes first, and the update
     * then targets that row's own stored format. The lock is reentrant, so the nested synchronized
     * queryRecord call does not block.
     */
    @Override
    public synchronized void finishRecord(String globalId, String format, long totalFileSize, long downloadFinishTime) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->finishRecord");
        if (TextUtils.isEmpty(globalId)) {
            return;
        }
        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->finishRecord, globalId = %s, format = %s", globalId, format));
        try {
            mDb.beginTransaction();
            FingerDownloadRichRecord record = queryRecord(globalId, format);
            if (record != null) {
                record.downloadStatus = 3;
                // A size of zero or less keeps the size already stored.
                if(totalFileSize > 0) {
                    record.totalFileSize = totalFileSize;
                }
                record.downloadFinishTime = downloadFinishTime;
                // This updates only the row with this global_id and this record's format.
                ContentValues cv = recordInfoToContentValue(record);
                // In SQL, format=? never matches a NULL column, so a null format needs IS NULL.
                if (record.format == null) {
                    mDb.update(TABLE_NAME, cv, "global_id=? AND format IS NULL", new String[]{record.globalId});
                } else {
                    mDb.update(TABLE_NAME, cv, "global_id=? AND format=?", new String[]{record.globalId, record.format});
                }
                mDb.setTransactionSuccessful();
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->finishRecord error, vid = %s, format = %s, ex = %s",
                    globalId, format, ExceptionHelper.printStack(throwable)));
            checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
        }finally {
            try {
                // This runs on every path that began a transaction. Ending without
                // setTransactionSuccessful discards the update.
                if (mDb != null && mDb.isOpen() && mDb.inTransaction()) {
                    mDb.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the current time as the finish time.
     */
    public synchronized void onRecordFinish(FingerDownloadRichRecord inFinishRecord) {
        finishRecord(inFinishRecord.globalId, inFinishRecord.format, inFinishRecord.totalFileSize, TimeUtils.getNowTime());
    }



    /**
     * Matches the given ids against global_id. It returns an empty list for null or empty input,
     * or when no id is non-empty. If a row fails mid-read, the rows already read are still
     * returned.
     */
    public synchronized ArrayList<FingerDownloadRichRecord> queryDownloadListByGlobalId(List<String> vidList) {
        ArrayList<FingerDownloadRichRecord> videoList = new ArrayList<FingerDownloadRichRecord>();

        if (Utils.isEmpty(vidList)) {
            return videoList;
        }

        Cursor cursor = null;
        try {
            String sql = convertQuerySqlByVid(vidList);
            if (!TextUtils.isEmpty(sql)) {
                // SELECT * returns columns in table order, which fillRecordInfo reads by index.
                cursor = mDb.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    FingerDownloadRichRecord record = fillRecordInfo(cursor);
                    videoList.add(record);
                }
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryDownloadListByVid, ex = %s",
                    ExceptionHelper.printStack(throwable)));
            checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoList;
    }

    /**
     * Returns rows whose cid or group_id equals the given value. For example, "abc" gives WHERE
     * cid = 'abc' OR group_id = 'abc'. Empty input or an error gives an empty list, or the rows
     * read before the error.
     */
    public synchronized ArrayList<FingerDownloadRichRecord> queryFingerDownloadListByCid(String downloadCid) {
        ArrayList<FingerDownloadRichRecord> videoList = new ArrayList<FingerDownloadRichRecord>();

        if (Utils.isEmpty(downloadCid)) {
            return videoList;
        }

        Cursor cursor = null;
        try {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("SELECT * FROM ");
            sBuilder.append(TABLE_NAME);
            sBuilder.append(" WHERE ");
            String convertStr = sBuilder.toString();
            // quotes are doubled so the cid stays a single SQL literal
            String escapedCid = downloadCid.replace("'", "''");
            String filterStr = "cid = '" + escapedCid + "' OR group_id = '" + escapedCid + "'";
            String sql = convertStr + filterStr;
            if (!TextUtils.isEmpty(sql)) {
                cursor = mDb.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    FingerDownloadRichRecord record = fillRecordInfo(cursor);
                    videoList.add(record);
                }
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryDownloadListByCid, ex = %s",
                    ExceptionHelper.printStack(throwable)));
            checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoList;
    }

    /**
     * Builds on the base column values and adds the three extra id columns, so inserts and updates
     * made here write them too.
     */
    protected ContentValues recordInfoToContentValue(FingerDownloadRichRecord info) {
        ContentValues cv = super.recordInfoToContentValue(info);
        cv.put("xvid", info.xvid);
        cv.put("xitemid", info.xitemid);
        cv.put("xcid", info.xcid);
        return cv;
    }

    /**
     * Returns true only when the insert gives a row id, since SQLiteDatabase.insert returns -1 on
     * failure. A null record or empty globalId returns false without touching the database.
     */
    public synchronized boolean addRecord(FingerDownloadRichRecord record) {
        if (null != record && !TextUtils.isEmpty(record.globalId)) {
            boolean isAdd;
            try {
                ContentValues cv = recordInfoToContentValue(record);
                long rowId = mDb.insert(TABLE_NAME, null, cv);
                isAdd = (rowId != -1);
            } catch (Throwable throwable) {
                LogService.e("offline_cache_tag", "SingleDownloadDbManager-->addRecord error, throwable = " + ExceptionHelper.printStack(throwable));
                checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
                return false;
            }
            return isAdd;
        }
        return false;
    }


    @Override
    protected FingerDownloadRichRecord fillRecordInfo(Cursor cursor) {
        FingerDownloadRichRecord record = null;
        if (cursor != null) {
            record = new FingerDownloadRichRecord();
            record.vid = cursor.getString(0);
            record.xvid = cursor.getString(22);
            record.xcid = cursor.getString(24);
            record.xitemid = cursor.getString(23);
            record.cid = cursor.getString(1);
            record.lid = cursor.getString(2);
            record.videoName = cursor.getString(3);
            record.coverName = cursor.getString(4);
            record.groupId = cursor.getString(5);
            record.format = cursor.getString(6);
            record.imageUrl = cursor.getString(7);
            record.totalFileSize = cursor.getLong(8);
            record.chargeFlag = cursor.getInt(9);
            record.watchFlag = cursor.getInt(10);
            record.downloadStatus = cursor.getInt(11);
            record.copyRight = cursor.getString(12);
            record.index = cursor.getInt(13);
            record.globalId = cursor.getString(14);
            record.mPreTime = cursor.getString(16);
            record.offlineLimitTime = cursor.getLong(17);
            record.preKey = cursor.getString(18);
            record.downloadFinishTime = cursor.getLong(19);
            record.downloadStartTime = cursor.getLong(20);
            record.coverUrl = cursor.getString(21);
            record.payStatus = cursor.getInt(25);
        }
        return record;
    }


    @Override
    public synchronized FingerDownloadRichRecord queryRecord(String vid, String format) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        SQLiteCursor cursor = null;
        FingerDownloadRichRecord record = null;
        try {
            String selection = "global_id=?";
            String[] selectionArgs;
            if (!TextUtils.isEmpty(format)) {
                selection += " AND format=?";
                selectionArgs = new String[2];
                selectionArgs[0] = vid;
                selectionArgs[1] = format;
            } else {
                selectionArgs = new String[1];
                selectionArgs[0] = vid;
            }

            cursor = (SQLiteCursor) mDb.query(TABLE_NAME,
                    F_SELECT_DOWNLOAD_RECORD_ALLCOL,
                    selection,
                    selectionArgs, null, null, null, null);
            // The cursor is given the window held by the manager, and the finally block detaches
            // it again before closing the cursor.
            cursor.setWindow(mCursorWindow);
            if (cursor.moveToNext()) {
                record = fillRecordInfo(cursor);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", "SingleDownloadDbManager-->queryRecord error, throwable = " + ExceptionHelper.printStack(throwable));
            checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
        } finally {
            if (null != cursor) {
                cursor.setWindow(null);
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Unlike finishRecord, this overwrites every row with this global_id, whatever its format. A
     * null record or empty globalId does nothing, and failures are only logged.
     */
    public synchronized void updateRecord(FingerDownloadRichRecord record) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateRecord");
        if (null != record && !TextUtils.isEmpty(record.globalId)) {
            LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateRecord" + record.toString());
            try {
                ContentValues cv = recordInfoToContentValue(record);
                String[] whereArgs = {record.globalId};
                String where = "global_id=?";
                mDb.update(TABLE_NAME, cv, where, whereArgs);
            } catch (Throwable throwable) {
                LogService.e("offline_cache_tag", "SingleDownloadDbManager-->updateRecord error, throwable = " + ExceptionHelper.printStack(throwable));
                checkStorageDeviceWritable(mStorageDevive.getVideoPath()  + File.separator  + "test_write");
            }
        }
    }
}
