/*
 * Stores offline-download records and finished-group summaries for one storage device in two
 * SQLite tables: the record table TABLE_NAME and download_group. Reads turn cursor rows into
 * DownloadRichRecord or FinishGroupInfo by column position, and writes go through ContentValues
 * builders that list the same columns in the same order. A record with download_status 3 counts as
 * finished. When a record enters or leaves that status, the matching group row's count is
 * recomputed from the record table and its total size adjusted, all in one transaction. Most
 * methods lock this instance, which also guards the shared cursor window mCursorWindow. Failures
 * are logged and answered with empty, zero or null results, and most error paths also run a
 * writability probe on the device's video path.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadRecordPageResponse;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.ExtensionData;
import com.tencent.qqlivekid.offline.aidl.FinishGroupInfo;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.BasePageResponse;
import com.tencent.qqlivekid.offline.common.PageContext;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ExceptionHelper;
import com.tencent.qqlivekid.utils.JceStructSerializeTool;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 单个存储设备上的下载数据库管理, 负责下载记录表和已完成分组表(FinishGroupInfo)的读写
 */
class SingleDownloadDbManager extends DownloadSqliteOpenHelper implements IDownloadDbManager {

    /**
     * Hands the context and storage device to the helper superclass; the error paths below read
     * the device's video path through mStorageDevive.
     */
    SingleDownloadDbManager(Context context, StorageDevice storageDevive) {
        super(context, storageDevive);
    }

    /**
     * Builds one SELECT whose WHERE clause is an OR of vid/format pairs. SQL gives AND higher
     * precedence than OR, so each pair stays grouped without parentheses. Records missing a vid or
     * a format are skipped. Example: (a, hd) and (b, sd) give "SELECT * FROM <table> WHERE vid =
     * 'a' AND format = 'hd' OR vid = 'b' AND format = 'sd'". sqlEscapeString quotes each value and
     * doubles any embedded single quote.
     */
    private String convertQuerySql(List<IVBDownloadRecord> recordList) {

        String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE ";

        String querySqlPart = "";

        for (IVBDownloadRecord downloadRecord : recordList) {
            if (!TextUtils.isEmpty(downloadRecord.getVid())
                    && !TextUtils.isEmpty(downloadRecord.getFormat())) {

                // " OR " goes only between terms, so the clause never starts with a dangling OR.
                if (!TextUtils.isEmpty(querySqlPart)) {
                    querySqlPart = querySqlPart + " OR ";
                }

                querySqlPart = new StringBuilder(querySqlPart).append("vid = ").append(DatabaseUtils.sqlEscapeString(downloadRecord.getVid())).append(" AND ")
                    .append("format").append(" = ").append(DatabaseUtils.sqlEscapeString(downloadRecord.getFormat())).toString();
            }
        }

        // An empty string tells the caller that no record had both keys, so no query should run.
        if (!TextUtils.isEmpty(querySqlPart)) {
            querySql = "" + querySql + querySqlPart;
        } else {
            querySql = "";
        }
        return querySql;
    }

    /**
     * 拼接通过vid查询数据库的sql
     */
    private String convertQuerySqlByVid(List<String> vidList) {

        // Same scheme as convertQuerySql, keyed on vid alone. Example: ["x", "", "y"] gives "...
        // WHERE vid = 'x' OR vid = 'y'", and a list of only empty vids gives "".
        String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE ";

        String querySqlPart = "";

        for (String vid : vidList) {
            if (!TextUtils.isEmpty(vid)) {
                if (!TextUtils.isEmpty(querySqlPart)) {
                    querySqlPart = querySqlPart + " OR ";
                }

                querySqlPart = querySqlPart + "vid = " + DatabaseUtils.sqlEscapeString(vid);
            }
        }

        if (!TextUtils.isEmpty(querySqlPart)) {
            querySql = "" + querySql + querySqlPart;
        } else {
            querySql = "";
        }

        return querySql;
    }

    /**
     * 获取group中已完成的记录数
     */
    private int getFinishedRecordCountOfGroup(String groupId) {
        // An empty group id returns 0 without querying.
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }

        // Counts rows of this group with status 3. Example: for group g1 the selection is
        // "group_id = 'g1' AND download_status = 3".
        StringBuilder builder = new StringBuilder("group_id = ").append(DatabaseUtils.sqlEscapeString(groupId)).append(" AND ").append("download_status").append(" = ");
        builder.append(3);
        return getRecordCountBySelection(builder.toString());
    }

    /**
     * Runs SELECT COUNT(*), with a WHERE clause only when the selection is non-empty, so null or
     * "" counts the whole table. A failure is logged and answered with 0, which callers cannot
     * tell apart from an empty result.
     */
    private int getRecordCountBySelection(String strSelection) {
        Cursor cursor = null;
        try {
            String strQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
            if (!TextUtils.isEmpty(strSelection)) {
                strQuery += " WHERE " + strSelection;
            }

            // The monitor is held only while the query is created; the row is read after it is
            // released. Callers that are already synchronized re-enter the lock, because Java
            // monitors are reentrant.
            synchronized (this) {
                cursor = mDb.rawQuery(strQuery, null);
            }
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag"
                    , String.format("getRecordCountBySelection error, selection = %s, ex = %s", strSelection, ExceptionHelper.printStack(throwable)));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns stored rows in the order of the input list, matched by the key vid + "_" + format,
     * the same key queryDownloadList uses when it fills the map. Each hit is merged with the
     * caller's record before it is added. If the input repeats a pair, the same row object is
     * merged and added twice. A valid pair that has no row is dropped from the result.
     */
    private ArrayList<DownloadRichRecord> mergeQueryResults(List<IVBDownloadRecord> records, HashMap<String, DownloadRichRecord> resultMap) {
        ArrayList<DownloadRichRecord> result = new ArrayList<DownloadRichRecord>();
        for (IVBDownloadRecord record : records) {
            if (!TextUtils.isEmpty(record.getVid()) && !TextUtils.isEmpty(record.getFormat())) {
                DownloadRichRecord qRecord = resultMap.get(record.getVid() + "_" + record.getFormat());
                if (qRecord != null) {
                    qRecord.merge(record);
                    result.add(qRecord);
                } else if(!QQLiveDownloadManager.getInstance().isSwitchingDevice()){
                    LogService.i("offline_cache_tag",
                            String.format("SingleDownloadDbManager-->queryDownloadList, record doesn't exixt and remove it, vid = %s, format = %s",
                                    record.getVid(), record.getFormat()));
                    TVKFactoryManager.getDownloadManager().removeDownload(record.getVid(), record.getFormat());
                }
            }
        }

        return result;
    }

    /**
     * Deletes by bound vid and format and touches no group data. Its only caller, removeRecord,
     * runs inside a transaction and handles the group afterwards.
     */
    private void removeSingleRecord(String vid, String format) {
        String whereClause = "vid=? AND format=?";
        String[] whereArgs = new String[]{vid, format};

        mDb.delete(TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * The record must already be stored with status 3 before this runs, because the group count is
     * recomputed from the table while the size is added incrementally. Example: a group with count
     * 2 and total 300 receives a finished record of size 100, becoming count 3 and total 400.
     * Running this twice for the same record adds its size twice. A record with no group id is
     * ignored.
     */
    private void updateGroupWhenRecordFinished(DownloadRichRecord downloadRichRecord) {
        // group 相关信息修改
        if (!TextUtils.isEmpty(downloadRichRecord.groupId)) {

            FinishGroupInfo finishGroupInfo = queryGroup(downloadRichRecord.groupId);
            if (finishGroupInfo != null && !TextUtils.isEmpty(finishGroupInfo.mGroupId)) {
                finishGroupInfo.mCount = getFinishedRecordCountOfGroup(finishGroupInfo.mGroupId);
                finishGroupInfo.mTotalSize += downloadRichRecord.totalFileSize;
                updateImageAndTitleOfGroup(finishGroupInfo, downloadRichRecord.groupId);
                updateGroup(finishGroupInfo);
            } else {
                // With no group row yet, a new one is built from the record itself.
                addGroup(new FinishGroupInfo(downloadRichRecord));
            }
        }
    }

    /**
     * 更新数据库中的group信息, 包含总个数和总大小(如果group已没有完成的记录, 那么删除数据库中的这条记录)
     */
    private void updateGroupWhenRecordRemoved(DownloadRichRecord deletedRecord) {
        //更新group信息，name、图片、总大小和个数
        if (TextUtils.isEmpty(deletedRecord.groupId)) {
            return;
        }
        // Callers delete the row or change its status first, so the recount below already leaves
        // this record out. A missing group row means there is nothing to adjust.
        FinishGroupInfo finishGroupInfo = queryGroup(deletedRecord.groupId);
        if (finishGroupInfo == null || TextUtils.isEmpty(finishGroupInfo.mGroupId)) {
            return;
        }
        finishGroupInfo.mCount = getFinishedRecordCountOfGroup(finishGroupInfo.mGroupId);
        finishGroupInfo.mTotalSize -= deletedRecord.totalFileSize;
        // Example: count 3 and total 400, minus a record of size 100, becomes count 2 and total
        // 300. When the recount reaches 0 the group row is deleted instead. Otherwise image and
        // title are refreshed, because the removed record may have supplied them.
        if (finishGroupInfo.mCount <= 0) {
            removeGroup(finishGroupInfo.mGroupId);
        } else {
            updateImageAndTitleOfGroup(finishGroupInfo, deletedRecord.groupId);
            updateGroup(finishGroupInfo);
        }
    }

    /**
     * 查询group中排序第一的已完成视频, 用它更新group的图片和标题
     */
    private void updateImageAndTitleOfGroup(FinishGroupInfo finishGroupInfo, String groupId) {
        // Reuses getFinishedRecordList, which sorts the group's finished records by rank_index.
        // When the response is valid, its first entry provides the group image and title.
        String pageContext = new PageContext(0, 1, 1).toString();
        BasePageResponse response = getFinishedRecordList(groupId, pageContext);
        if (response.isValid()) {
            DownloadRichRecord record = (DownloadRichRecord) response.mPageDataList.get(0);
            finishGroupInfo.mImageUrl = record.imageUrl;
            finishGroupInfo.updateTitle(record);
        }
    }

    /**
     * 添加已经下载完成的分组
     */
    synchronized boolean addGroup(FinishGroupInfo groupInfo) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->addGroup");
        boolean bOk = false;
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.mGroupId)) {
            return bOk;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->addGroup," + groupInfo.toString());
        // Returns false for a null group or empty id, and when insert reports -1. There is no
        // catch here, so other exceptions reach the caller. finishRecord and migrateRecord catch
        // them inside their transactions.
        ContentValues values = groupInfoToContentValue(groupInfo);
        long ret = mDb.insert("download_group", null, values);
        bOk = (ret != -1);
        return bOk;
    }

    /**
     * Inserts one record row, requiring a non-empty vid and format. The return value is true only
     * when insert does not report -1. A thrown error is logged, followed by the writability probe.
     */
    @Override
    public synchronized boolean addRecord(DownloadRichRecord record) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->addRecord");
        boolean isSuccessful = false;
        if (record == null || TextUtils.isEmpty(record.vid) || TextUtils.isEmpty(record.format)) {
            return isSuccessful;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->addRecord" + record.toString());
        try {
            ContentValues values = recordInfoToContentValue(record);
            long ret = mDb.insert(TABLE_NAME, null, values);
            isSuccessful = (ret != -1);
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", "SingleDownloadDbManager-->addRecord error, throwable = " + ExceptionHelper.printStack(throwable));

            // Every error path that calls checkStorageDeviceWritable passes this same path: the
            // device's video directory plus "test_write".
            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        }
        return isSuccessful;
    }

    /**
     * 关闭数据库
     */
    @Override
    public synchronized void closeDb() {
        // Sets the handle to null after closing it. Later calls then fail on mDb: methods with a
        // catch return their empty or zero default, while addGroup, updateGroup, removeGroup and
        // removeSingleRecord throw.
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->closeDb");
        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
    }

    /**
     * Reads the group columns by position 0–10. The projection it is given must list them in the
     * order groupInfoToContentValue writes them. A null cursor yields null.
     */
    protected FinishGroupInfo fillGroupInfo(Cursor cursor) {
        FinishGroupInfo groupInfo = null;
        if (cursor != null) {
            groupInfo = new FinishGroupInfo();
            groupInfo.mGroupId = cursor.getString(0);
            groupInfo.mTitle = cursor.getString(1);
            groupInfo.mImageUrl = cursor.getString(2);
            groupInfo.mCopyright = cursor.getString(3);
            groupInfo.mTotalSize = cursor.getLong(4);
            groupInfo.mCount = cursor.getInt(5);
            groupInfo.mSingleFlag = cursor.getInt(6);
            groupInfo.channel = cursor.getString(7);
            groupInfo.isQiaohuVIP = cursor.getInt(8);
            groupInfo.payStatus = cursor.getInt(9);
            groupInfo.cid = cursor.getString(10);
        }
        return groupInfo;
    }

    /**
     * Reads 25 record columns by position, from vid at 0 to channel at 24, matching the order of
     * recordInfoToContentValue. Rows from "SELECT *" and from the SELECT_DOWNLOAD_RECORD_ALLCOL
     * projection both pass through here, so both must keep this column order. curFileSize is not
     * read.
     */
    protected DownloadRichRecord fillRecordInfo(Cursor cursor) {

        DownloadRichRecord privilegeDownloadRecord = null;

        if (cursor != null) {
            privilegeDownloadRecord = new DownloadRichRecord();
            privilegeDownloadRecord.vid = cursor.getString(0);
            privilegeDownloadRecord.cid = cursor.getString(1);
            privilegeDownloadRecord.lid = cursor.getString(2);
            privilegeDownloadRecord.videoName = cursor.getString(3);
            privilegeDownloadRecord.coverName = cursor.getString(4);
            privilegeDownloadRecord.groupId = cursor.getString(5);
            privilegeDownloadRecord.format = cursor.getString(6);
            privilegeDownloadRecord.imageUrl = cursor.getString(7);
            privilegeDownloadRecord.totalFileSize = cursor.getLong(8);
            privilegeDownloadRecord.chargeFlag = cursor.getInt(9);
            privilegeDownloadRecord.watchFlag = cursor.getInt(10);
            privilegeDownloadRecord.downloadStatus = cursor.getInt(11);
            privilegeDownloadRecord.copyRight = cursor.getString(12);
            privilegeDownloadRecord.index = cursor.getInt(13);
            privilegeDownloadRecord.globalId = cursor.getString(14);
            // If the extension blob fails to decode, the error is only printed: extensionData is
            // left as the new object had it, and the remaining columns are still read.
            try {
                privilegeDownloadRecord.extensionData = JceStructSerializeTool.getJceStructFromBytes(cursor.getBlob(15), ExtensionData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            privilegeDownloadRecord.mPreTime = cursor.getString(16);
            privilegeDownloadRecord.offlineLimitTime = cursor.getLong(17);
            privilegeDownloadRecord.preKey = cursor.getString(18);
            privilegeDownloadRecord.downloadFinishTime = cursor.getLong(19);
            privilegeDownloadRecord.downloadStartTime = cursor.getLong(20);
            privilegeDownloadRecord.coverUrl = cursor.getString(21);
            privilegeDownloadRecord.payStatus = cursor.getInt(22);
            // The flag is stored as an integer. Only 1 maps to true, and recordInfoToContentValue
            // writes it back as 1 or 0.
            privilegeDownloadRecord.isQiaohuVIP = cursor.getInt(23) == 1;
            privilegeDownloadRecord.channel = cursor.getString(24);
        }

        return privilegeDownloadRecord;
    }

    /**
     * 更新单个视频下载完成的状态, 以及更新文件大小等信息
     * @param vid vid
     * @param format 清晰度
     * @param totalSize 下载的文件大小
     * @param downloadFinishTime 下载结束的时间
     */
    @Override
    public synchronized void finishRecord(String vid, String format, long totalSize, long downloadFinishTime) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->finishRecord");
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return;
        }
        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->finishRecord, vid = %s, format = %s", vid, format));
        try {
            // One transaction covers the record update and the group bookkeeping, so they commit
            // together. If no row matches vid and format, success is never marked and the
            // transaction ends with nothing changed.
            mDb.beginTransaction();
            //通过vid和format查询到视频
            DownloadRichRecord downloadRichRecord = queryRecord(vid, format);
            if (downloadRichRecord != null) {
                downloadRichRecord.downloadStatus = 3;
                // A size of zero or less keeps the stored size. Example: finishing with totalSize
                // 0 leaves video_size as it was, while 5000 replaces it.
                if (totalSize > 0) {
                    downloadRichRecord.totalFileSize = totalSize;
                }
                downloadRichRecord.downloadFinishTime = downloadFinishTime;
                // record 自身相关信息修改
                updateRecord(downloadRichRecord);
                //更新数据库中group的状态
                updateGroupWhenRecordFinished(downloadRichRecord);
                // Success is marked only after updateRecord has stored status 3, so the group
                // recount that ran just before it already includes this record.
                mDb.setTransactionSuccessful();
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->finishRecord error, vid = %s, format = %s, ex = %s", vid, format, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            // The transaction ends only if the handle is still open. Without a prior
            // setTransactionSuccessful it rolls back, which is the outcome after any caught error.
            if (mDb != null && mDb.isOpen()) {
                if (mDb.inTransaction()) {
                    mDb.endTransaction();
                }
            }
        }
    }

    @Override
    public synchronized long getAllFinishedSize() {
        long size = 0;
        Cursor cursor = null;
        try {
            String strQuery = "SELECT SUM(video_size) FROM " + TABLE_NAME + " WHERE download_status = 3";
            cursor = mDb.rawQuery(strQuery, null);
            if (cursor.moveToNext()) {
                size = cursor.getLong(0);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->getAllFinishedSize error, ex = %s", ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size;
    }

    @Override
    public int getAllRecordCount() {
        return getRecordCountBySelection("");
    }

    @Override
    public int getAllRecordCountOfGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        return getRecordCountBySelection("group_id = " + DatabaseUtils.sqlEscapeString(groupId));
    }

    @Override
    public synchronized long getAllUnFinishedTotalSize() {
        long size = 0;
        Cursor cursor = null;
        try {
            String strQuery = "SELECT SUM(video_size) FROM " + TABLE_NAME + " WHERE download_status <> 3";
            cursor = mDb.rawQuery(strQuery, null);
            if (cursor.moveToNext()) {
                size = cursor.getLong(0);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->getAllUnFinishedTotalSize error, ex = %s", ExceptionHelper.printStack(throwable)));
            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size;
    }

    @Override
    public synchronized List<FinishGroupInfo> getFinishedGroupList() {
        SQLiteCursor sqLiteCursor = null;
        List<FinishGroupInfo> finishGroupInfos = new ArrayList<FinishGroupInfo>();
        try {
            sqLiteCursor = (SQLiteCursor) mDb.query("download_group", SELECT_DOWNLOAD_GROUP_ALLCOL, null, null, null, null, null, null);
            // The shared mCursorWindow is attached here and detached in finally. Every method that
            // attaches it is synchronized, so no two cursors use it at the same time.
            sqLiteCursor.setWindow(mCursorWindow);
            // On an empty table, moveToLast fails and leaves the cursor before the first row, so
            // the loop does not run and the list stays empty.
            sqLiteCursor.moveToLast();
            while (!sqLiteCursor.isBeforeFirst()) {
                FinishGroupInfo tempGrphinfo = fillGroupInfo(sqLiteCursor);
                finishGroupInfos.add(tempGrphinfo);
                sqLiteCursor.moveToPrevious();
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->getFinishedGroupList, ex = %s", ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (sqLiteCursor != null) {
                sqLiteCursor.setWindow(null);
                sqLiteCursor.close();
            }
        }
        return finishGroupInfos;
    }

    /**
     * 通过groupid和分页信息获取group中下一页已完成的记录
     */
    @Override
    public synchronized DownloadRecordPageResponse getFinishedRecordList(String groupId, String pageContext) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->getFinishedRecordList");
        DownloadRecordPageResponse pageResponse = new DownloadRecordPageResponse();
        if (TextUtils.isEmpty(groupId)) {
            return pageResponse;
        }
        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->getFinishedRecordList, groupId = %s, pageContext = %s", groupId, pageContext));

        Cursor cursor = null;

        try {
            ArrayList<DownloadRichRecord> records = new ArrayList<DownloadRichRecord>();
            pageResponse.mPageDataList = records;
            PageContext pContext = PageContext.stringToObject(pageContext);
            // Asks for one row more than the page size, ordered by rank_index. The extra row shows
            // whether another page exists and is not returned.
            String strQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + "group_id = " + DatabaseUtils.sqlEscapeString(groupId) + " AND download_status = 3" + " ORDER BY " + "rank_index" + " LIMIT " + pContext.mOffset + "," + (pContext.mCount + 1);
            cursor = mDb.rawQuery(strQuery, null);
            // In case there are more pages
            if (cursor.getCount() > pContext.mCount) {
                pageResponse.hasNextPage = true;
            }
            pageResponse.pageNumber = pContext.mPageNumber;
            LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->getFinishedRecordList, groupId = %s, pageContext = %s, count = %s, querySql = %s", groupId, pageContext, cursor.getCount(), strQuery));
            // The loop reads every fetched row but keeps only mCount of them. Example: offset 0,
            // count 10 and 11 rows give hasNextPage, 10 records and a next offset of 10.
            while (cursor.moveToNext()) {
                if (records.size() < pContext.mCount) {
                    records.add(fillRecordInfo(cursor));
                }
            }

            // With no rows the offset stays put, while the page number below still increases.
            if (records.size() > 0) {
                pContext.mOffset += records.size();
            }

            pContext.mPageNumber++;
            pageResponse.pageContext = pContext.toString();
        } catch (Throwable throwable) {
            pageResponse.errorCode = -874;
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->getFinishedRecordList, groupId = %s, pageContext = %s, ex = %s", groupId, pageContext, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pageResponse;
    }

    @Override
    public synchronized int getUnWatchedCount() {
        // Counts finished rows whose watch_flag is 0.
        return getRecordCountBySelection("watch_flag = 0 AND download_status = 3");
    }

    /**
     * Builds the download_group row. The keys are given positionally in the order fillGroupInfo
     * reads them back, and mGroupId becomes the download_group_id that every lookup and update
     * matches.
     */
    protected ContentValues groupInfoToContentValue(FinishGroupInfo groupInfo) {
        ContentValues values = new ContentValues();
        values.put("download_group_id", groupInfo.mGroupId);
        values.put("group_name", groupInfo.mTitle);
        values.put("group_image_url", groupInfo.mImageUrl);
        values.put("group_copyright", groupInfo.mCopyright);
        values.put("total_size", groupInfo.mTotalSize);
        values.put("total_count", groupInfo.mCount);
        values.put("single_flag", groupInfo.mSingleFlag);
        values.put("group_channel", groupInfo.channel);
        values.put("isQiaohuVIP", groupInfo.isQiaohuVIP);
        values.put("pay_status", groupInfo.payStatus);
        values.put("cid", groupInfo.cid);
        return values;
    }

    @Override
    public boolean hasDownloadRecord() {
        int count = getRecordCountBySelection(null);
        return count > 0;
    }

    /**
     * 迁移时单个视频的添加
     */
    @Override
    public synchronized boolean migrateRecord(DownloadRichRecord record) {
        if (record == null || TextUtils.isEmpty(record.vid) || TextUtils.isEmpty(record.format)) {
            return false;
        }
        try {
            LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->migrateRecord, vid = %s, format = %s", record.vid, record.format));

            // The insert and, for a finished record, the group update share one transaction. The
            // early return on a failed insert still passes through finally, which ends the
            // transaction without success and rolls it back. Example: migrating a finished record
            // of size 100 into existing group g1 adds 100 to g1's total and recounts it.
            mDb.beginTransaction();
            if (!addRecord(record)) {
                return false;
            }
            if (record.downloadStatus == 3) {
                updateGroupWhenRecordFinished(record);
            }
            mDb.setTransactionSuccessful();
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->migrateRecord error, vid = %s, format = %s, ex = %s", record.vid, record.format, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
            return false;
        }finally {
            if (mDb != null && mDb.isOpen()) {
                if (mDb.inTransaction()) {
                    mDb.endTransaction();
                }
            }
        }
        return true;
    }

    /**
     * 获取所有的record
     */
    @Override
    public ArrayList<DownloadRichRecord> queryAllRecord() {
        // Only creating the query holds the monitor. Errors are swallowed silently, so a failure
        // partway through returns the rows read before it.
        ArrayList<DownloadRichRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            String strQuery = "SELECT * FROM " + TABLE_NAME;
            synchronized (this) {
                cursor = mDb.rawQuery(strQuery, null);
            }
            while (cursor.moveToNext()) {
                records.add(fillRecordInfo(cursor));
            }
        } catch (Throwable throwable) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * 按记录出现的顺序, 把下载记录汇总成分组列表
     */
    @Override
    public synchronized List<DownloadGroupInfo> queryDownloadGroupList() {
        SQLiteCursor sqLiteCursor = null;
        // The map only finds an existing group, while the list keeps groups in the order their
        // first record appears. Title, image, channel and other metadata come from that first
        // record. Example: rows (g1, v1, finished), (g2, v2, unfinished), (g1, v3, unfinished)
        // give g1 with count 2, one finished and vids [v1, v3], then g2 with count 1. Records with
        // a null group id share one entry under the null key.
        final LinkedHashMap<String, DownloadGroupInfo> groupInfoMap = new LinkedHashMap<String, DownloadGroupInfo>();
        List<DownloadGroupInfo> downloadGroupInfos = new ArrayList<DownloadGroupInfo>();
        try {
            sqLiteCursor = (SQLiteCursor) mDb.query(TABLE_NAME, SELECT_DOWNLOAD_RECORD_ALLCOL, null, null, null, null, null, null);
            sqLiteCursor.setWindow(mCursorWindow);
            while (sqLiteCursor.moveToNext()) {
                DownloadRichRecord info = fillRecordInfo(sqLiteCursor);

                DownloadGroupInfo groupInfo = groupInfoMap.get(info.groupId);
                if (groupInfo == null) {
                    groupInfo = new DownloadGroupInfo();
                    groupInfo.mTitle = info.coverName;
                    groupInfo.mGroupId = info.groupId;
                    groupInfo.mImageUrl = info.coverUrl;
                    groupInfo.mCount = 1;
                    groupInfo.channel = info.channel;
                    groupInfo.isQiaohuVIP = info.isQiaohuVIP ? 1 : 0;
                    groupInfoMap.put(groupInfo.mGroupId, groupInfo);
                    groupInfo.payStatus = info.payStatus;
                    groupInfo.cid = info.cid;
                    downloadGroupInfos.add(groupInfo);
                } else {
                    groupInfo.mCount += 1;
                }

                if (groupInfo.mVidList == null) {
                    groupInfo.mVidList = new ArrayList<String>();
                }
                groupInfo.mVidList.add(info.vid);

                // 已完成的视频统计
                if (info.downloadStatus == 3) {
                    groupInfo.mFinishedCount += 1;
                }
            }
        } catch (Throwable throwable) {
            // An error returns the groups built so far, after the writability probe.
            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
            throwable.printStackTrace();
        } finally {
            if (sqLiteCursor != null) {
                sqLiteCursor.setWindow(null);
                sqLiteCursor.close();
            }
        }

        return downloadGroupInfos;
    }

    /**
     * 通过vid和format查询数据库
     */
    @Override
    public synchronized ArrayList<DownloadRichRecord> queryDownloadList(List<IVBDownloadRecord> recordList) {
        Cursor cursor = null;
        ArrayList<DownloadRichRecord> downloadRecordList = new ArrayList<DownloadRichRecord>();
        // A null or empty list returns an empty result before any query runs.
        if (Utils.isEmpty(recordList)) {
            return downloadRecordList;
        }
        HashMap<String, DownloadRichRecord> resultMap = new HashMap<String, DownloadRichRecord>();
        try {
            //拼接sql语句
            String querySql = convertQuerySql(recordList);
            // When no record has both vid and format the SQL is empty and the map stays empty.
            // mergeQueryResults skips those same records, so nothing is removed in that case.
            if (!TextUtils.isEmpty(querySql)) {
                //通过拼接的sql语句, 查询数据库
                cursor = mDb.rawQuery(querySql, null);
                while (cursor.moveToNext()) {
                    DownloadRichRecord record = fillRecordInfo(cursor);
                    resultMap.put(record.vid + "_" + record.format, record);
                }
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryDownloadList, ex = %s", ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
            // On a query error this returns empty and skips the merge, so no downloads are removed
            // because of a failed read.
            return downloadRecordList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Stored rows come back in the caller's order, merged with the caller's objects. Valid
        // pairs with no stored row are removed from the download component.
        return mergeQueryResults(recordList, resultMap);
    }

    /**
     * 通过cid或者groupId查询记录
     */
    @Override
    public synchronized ArrayList<DownloadRichRecord> queryDownloadListByCid(String groupId) {
        Cursor cursor = null;
        ArrayList<DownloadRichRecord> downloadRecordList = new ArrayList<>();
        if (Utils.isEmpty(groupId)) {
            return downloadRecordList;
        }

        try {
            String querySql = "SELECT * FROM " + TABLE_NAME + " WHERE ";
            String escapedId = DatabaseUtils.sqlEscapeString(groupId);
            // One escaped value is matched against both cid and group_id, so rows whose cid or
            // group id equals it are all returned, in table order.
            querySql += "cid = " + escapedId + " OR group_id = " + escapedId;

            if (!TextUtils.isEmpty(querySql)) {
                cursor = mDb.rawQuery(querySql, null);
                while (cursor.moveToNext()) {
                    DownloadRichRecord newResult = fillRecordInfo(cursor);
                    downloadRecordList.add(newResult);
                }
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryDownloadListByCid, ex = %s", ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadRecordList;
    }

    /**
     * 通过vid查询记录
     */
    @Override
    public synchronized ArrayList<DownloadRichRecord> queryDownloadListByVid(List<String> recordList) {
        Cursor cursor = null;
        ArrayList<DownloadRichRecord> downloadRecordList = new ArrayList<DownloadRichRecord>();
        if (Utils.isEmpty(recordList)) {
            return downloadRecordList;
        }

        try {
            // Matches every stored format of each vid, returned in the order the query gives them.
            // A vid repeated in the input does not repeat rows, since it only adds a redundant OR
            // term.
            String querySql = convertQuerySqlByVid(recordList);

            if (!TextUtils.isEmpty(querySql)) {
                cursor = mDb.rawQuery(querySql, null);
                while (cursor.moveToNext()) {
                    DownloadRichRecord newResult = fillRecordInfo(cursor);
                    downloadRecordList.add(newResult);
                }
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryDownloadListByVid, ex = %s", ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadRecordList;
    }

    /**
     * Looks up a single group row by its bound id. The result is null for an empty id, when no row
     * exists, or after an error.
     */
    synchronized FinishGroupInfo queryGroup(String groupId) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->queryGroup");
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->queryGroup, groupId = %s", groupId));

        SQLiteCursor sqLiteCursor = null;
        try {
            sqLiteCursor = (SQLiteCursor) mDb.query("download_group", SELECT_DOWNLOAD_GROUP_ALLCOL, "download_group_id=?", new String[]{groupId}, null, null, null, null);
            sqLiteCursor.setWindow(mCursorWindow);
            if (sqLiteCursor.moveToNext()) {
                return fillGroupInfo(sqLiteCursor);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryGroup, groupId = %s, ex = %s", groupId, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        } finally {
            if (sqLiteCursor != null) {
                sqLiteCursor.setWindow(null);
                sqLiteCursor.close();
            }
        }
        return null;
    }

    @Override
    public synchronized int queryGroupItemCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("SELECT SUM(total_count) FROM download_group", null);
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->queryGroupItemCount error, ex = %s", ExceptionHelper.printStack(throwable)));

            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 获取状态为1009或1010的预下载记录
     */
    @Override
    public synchronized ArrayList<DownloadRichRecord> queryPreDownloadList() {
        ArrayList<DownloadRichRecord> records = new ArrayList<DownloadRichRecord>();
        Cursor cursor = null;
        try {
            // Selects rows in status 1009 or 1010. Errors are swallowed, and the rows read so far
            // are returned.
            String strQuery = "SELECT * FROM " + TABLE_NAME + " WHERE download_status=1009 OR download_status=1010";
            cursor = mDb.rawQuery(strQuery, null);
            while (cursor.moveToNext()) {
                records.add(fillRecordInfo(cursor));
            }
        } catch (Throwable throwable) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    @Override
    public synchronized DownloadRichRecord queryPreRecord(String preKey) {
        SQLiteCursor cursor = null;
        DownloadRichRecord record = null;
        if (!TextUtils.isEmpty(preKey)) {
            try {
                synchronized (this) {
                    cursor = (SQLiteCursor) mDb.query(TABLE_NAME, SELECT_DOWNLOAD_RECORD_ALLCOL, "pre_key=?", new String[]{preKey}, null, null, null, null);
                }
                cursor.setWindow(mCursorWindow);
                if (cursor.moveToNext()) {
                    record = fillRecordInfo(cursor);
                }
            } catch (Throwable throwable) {
                LogService.e("offline_cache_tag", "SingleDownloadDbManager-->queryPreRecord error, throwable = " + ExceptionHelper.printStack(throwable));
            } finally {
                if (cursor != null) {
                    cursor.setWindow(null);
                    cursor.close();
                }
            }
        }
        return record;
    }

    /**
     * 通过vid和format查询记录, format为空时只按vid查询
     */
    @Override
    public synchronized DownloadRichRecord queryRecord(String vid, String format) {
        SQLiteCursor cursor = null;
        DownloadRichRecord record = null;
        if (!TextUtils.isEmpty(vid)) {
            try {
                String selection = "vid=?";
                String selectionArgs[] = {vid};
                if (!TextUtils.isEmpty(format)) {
                    selection = "vid=? AND format=?";
                    selectionArgs = new String[]{vid, format};
                }
                cursor = (SQLiteCursor) mDb.query(TABLE_NAME, SELECT_DOWNLOAD_RECORD_ALLCOL, selection, selectionArgs, null, null, null, null);
                cursor.setWindow(mCursorWindow);
                if (cursor.moveToNext()) {
                    record = fillRecordInfo(cursor);
                }
            } catch (Throwable throwable) {
                LogService.e("offline_cache_tag", "SingleDownloadDbManager-->queryRecord error, throwable = " + ExceptionHelper.printStack(throwable));
                checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
            } finally {
                if (cursor != null) {
                    cursor.setWindow(null);
                    cursor.close();
                }
            }
        }
        return record;
    }

    /**
     * Writes all 25 record columns in the order fillRecordInfo reads them. The extension data is
     * serialized with ProtocolPackage and read back with JceStructSerializeTool, so the two must
     * stay compatible.
     */
    protected ContentValues recordInfoToContentValue(DownloadRichRecord record) {
        ContentValues values = new ContentValues();
        values.put("vid", record.vid);
        values.put("cid", record.cid);
        values.put("lid", record.lid);
        values.put("video_name", record.videoName);
        values.put("cover_name", record.coverName);
        values.put("group_id", record.groupId);
        values.put("format", record.format);
        values.put("image_url", record.imageUrl);
        values.put("video_size", record.totalFileSize);
        values.put("charge_flag", record.chargeFlag);
        values.put("watch_flag", record.watchFlag);
        values.put("download_status", record.downloadStatus);
        values.put("copyright", record.copyRight);
        values.put("rank_index", record.index);
        values.put("global_id", record.globalId);
        values.put("extension_data",
                ProtocolPackage.jceStructToUTF8Byte(record.extensionData));
        values.put("pre_time", record.mPreTime);
        values.put("expiry", record.offlineLimitTime);
        values.put("pre_key", record.preKey);
        values.put("download_finish_time", record.downloadFinishTime);
        values.put("download_start_time", record.downloadStartTime);
        values.put("cover_url", record.coverUrl);
        values.put("pay_status", record.payStatus);
        values.put("isQiaohuVIP", record.isQiaohuVIP ? 1 : 0);
        values.put("channel", record.channel);
        return values;
    }

    /**
     * 删除指定group下已完成的视频
     */
    @Override
    public synchronized void removeFinishedGroupList(List<String> groupIdList) {
        if (Utils.isEmpty(groupIdList)) {
            return;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->removeFinishedGroupList 1, groupIdList = " + groupIdList.toString());
        for (String groupId : groupIdList) {
            SQLiteCursor cursor = null;
            try {
                // The finished status is bound as the string "3" alongside the group id.
                String[] groupCond = new String[]{groupId, String.valueOf(3)};
                cursor = (SQLiteCursor) mDb.query(TABLE_NAME, SELECT_DOWNLOAD_RECORD_ALLCOL, "group_id=? AND download_status=?", groupCond, null, null, null, null);
                cursor.setWindow(mCursorWindow);
                ArrayList<DownloadRichRecord> records = new ArrayList<DownloadRichRecord>();
                while (cursor.moveToNext()) {
                    DownloadRichRecord record = fillRecordInfo(cursor);
                    // 下载组件删除失败的记录, 稍后直接从数据库中删除
                    boolean status = TVKFactoryManager.getDownloadManager().removeDownload(record.vid, record.format);
                    if (!status) {
                        records.add(record);
                        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->removeFinishedGroupList 2, vid = %s, format = %s, cursor count = %d, position = %d", record.vid, record.format, cursor.getCount(), cursor.getPosition()));
                    }
                }
                for (DownloadRichRecord notRemoveRecord : records) {
                    removeRecord(notRemoveRecord.vid, notRemoveRecord.format);
                }
            } catch (Throwable throwable) {
                LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->removeFinishedGroupList, ex = %s", ExceptionHelper.printStack(throwable)));

                checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
            } finally {
                if (cursor != null) {
                    cursor.setWindow(null);
                    cursor.close();
                }
            }
        }
    }

    /**
     * Deletes the group row by bound id and returns true only when at least one row was deleted.
     * An empty id deletes nothing and returns false.
     */
    synchronized boolean removeGroup(String mGroupId) {

        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->removeGroup");
        boolean bOk = false;
        if (!TextUtils.isEmpty(mGroupId)) {
            LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->removeGroup, groupId = %s", mGroupId));

            int count = mDb.delete("download_group", "download_group_id=?",
                    new String[]{mGroupId});
            bOk = (count != 0);
        }
        return bOk;
    }

    @Override
    public synchronized DownloadRichRecord removeRecord(String vid, String format) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->removeRecord1");
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return null;
        }
        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->removeRecord2, vid = %s, format = %s", vid, format));
        try {
            mDb.beginTransaction();
            DownloadRichRecord record = queryRecord(vid, format);
            if (record != null) {
                removeSingleRecord(vid, format);
                if (record.downloadStatus == 3) {
                    updateGroupWhenRecordRemoved(record);
                }
                mDb.setTransactionSuccessful();
                // Returning from inside try still runs finally, which ends the transaction as
                // committed, since success was marked just before.
                return record;
            }
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->removeRecord error, vid = %s, format = %s, ex = %s", vid, format, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        }
        finally {
            if (mDb != null && mDb.isOpen()) {
                if (mDb.inTransaction()) {
                    mDb.endTransaction();
                }
            }
        }
        return null;
    }

    /**
     * 为列表中还没有分组信息的记录补充分组
     */
    @Override
    public synchronized void synGroupTable(ArrayList<DownloadRichRecord> recordList) {
        // Adds a group row for each listed record whose group id does not appear among the
        // existing group rows.
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        List<FinishGroupInfo> finishGroupInfos = getFinishedGroupList();
        // When the group table is empty nothing is added, so this only fills gaps in a table that
        // already has groups.
        if (finishGroupInfos.isEmpty()){
            return;
        }
        // The group list is read once and not refreshed. Records that share a missing group id
        // therefore each call addGroup, and whether later inserts succeed depends on the table's
        // constraints.
        for (DownloadRichRecord finishRecord : recordList) {
            boolean isExist = false;
            for(FinishGroupInfo finishGroupInfo : finishGroupInfos){
                if (finishGroupInfo.mGroupId.equals(finishRecord.groupId)) {
                    //判断是否存在分组信息
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                addGroup(new FinishGroupInfo(finishRecord));
            }
        }
    }

    /**
     * 如果文件采样校验失败, 那么就把这里的数据库信息更新为传入的状态和大小
     */
    @Override
    public synchronized void updateDbOnIntegrityVerifyFailed(String vid, String format, int state, long currentSize) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateDbOnIntegrityVerifyFailed1");
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return;
        }

        LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->updateDbOnIntegrityVerifyFailed2, vid = %s, format = %s, state = %d, currentSize = %s", vid, format, state, currentSize));
        try {
            // Overwrites status and current size in one transaction. A row that was finished
            // before is then taken out of its group's numbers: the recount runs after the update,
            // so any new status other than 3 drops it from the count, and its size is subtracted.
            // Success is marked even when no row matches, which commits an empty transaction.
            mDb.beginTransaction();
            DownloadRichRecord record = queryRecord(vid, format);
            if (record != null) {
                LogService.i("offline_cache_tag", String.format("SingleDownloadDbManager-->updateDbOnIntegrityVerifyFailed3, downloadRichRecord = %s", record.toString()));

                int oldStatus = record.downloadStatus;

                record.curFileSize = currentSize;
                record.downloadStatus = state;

                updateRecord(record);

                if (oldStatus == 3) {
                    //删除有关group的相关数据都组合到这里就可以了
                    updateGroupWhenRecordRemoved(record);
                }
            }
            mDb.setTransactionSuccessful();
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", String.format("SingleDownloadDbManager-->updateDbOnIntegrityVerifyFailed error, vid = %s, format = %s, ex = %s", vid, format, ExceptionHelper.printStack(throwable)));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        }finally {
            if (mDb != null && mDb.isOpen()) {
                if (mDb.inTransaction()) {
                    mDb.endTransaction();
                }
            }
        }
    }

    /**
     * Overwrites every column of the group row matching mGroupId. When no row matches, nothing
     * changes and no row is inserted. There is no catch, so errors reach the caller.
     */
    synchronized void updateGroup(FinishGroupInfo groupInfo) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateGroup");
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.mGroupId)) {
            return;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateRecord" + groupInfo.toString());
        ContentValues values = groupInfoToContentValue(groupInfo);
        mDb.update("download_group", values,
                "download_group_id=?",
                new String[]{groupInfo.mGroupId});
    }

    @Override
    public synchronized void updatePreRecord(DownloadRichRecord record) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updatePreRecord");
        if (record == null || TextUtils.isEmpty(record.vid) || TextUtils.isEmpty(record.format)) {
            return;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updatePreRecord" + record.toString());
        try {
            ContentValues values = recordInfoToContentValue(record);
            mDb.update(TABLE_NAME, values, "pre_key=?",
                    new String[]{record.preKey});
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", "SingleDownloadDbManager-->updateRecord error, throwable = " + ExceptionHelper.printStack(throwable));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        }
    }

    @Override
    public synchronized void updateRecord(DownloadRichRecord record) {
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateRecord");
        if (record == null || TextUtils.isEmpty(record.vid) || TextUtils.isEmpty(record.format)) {
            return;
        }
        LogService.i("offline_cache_tag", "SingleDownloadDbManager-->updateRecord" + record.toString());
        try {
            ContentValues values = recordInfoToContentValue(record);
            mDb.update(TABLE_NAME, values, "vid=? AND format=?",
                    new String[]{record.vid,
                            record.format});
        } catch (Throwable throwable) {
            LogService.e("offline_cache_tag", "SingleDownloadDbManager-->updateRecord error, throwable = " + ExceptionHelper.printStack(throwable));

            checkStorageDeviceWritable(mStorageDevive.getVideoPath() + File.separator + "test_write");
        }
    }

    @Override
    public void init() {
    }
}
