/*
 * Declares what a download-record database manager offers: setup, adding, updating, moving and
 * removing records, queries by id, group and cid, and counts and sizes. It also holds a
 * process-wide in-memory cache of records keyed by vid and format, separate from any database.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadRecordPageResponse;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FinishGroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IDownloadDbManager {

    void init();

    boolean hasDownloadRecord();

    void finishRecord(String vid, String format, long totalFileSize, long downloadFinishTime);

    boolean addRecord(DownloadRichRecord inRecord);

    void updateRecord(DownloadRichRecord inRecord);

    void updatePreRecord(DownloadRichRecord inRecord);

    void updateDbOnIntegrityVerifyFailed(String vid, String format, int checkSumCode, long realViewableDuration);

    boolean migrateRecord(DownloadRichRecord record);

    DownloadRichRecord removeRecord(String vid, String format);

    DownloadRichRecord queryRecord(String vid, String strLid);

    List<DownloadGroupInfo> queryDownloadGroupList();

    DownloadRecordPageResponse getFinishedRecordList(String groupId, String pageKey);

    int getAllRecordCount();

    int getUnWatchedCount();

    /**
     * 获取某个分组的总视频数量
     */
    int getAllRecordCountOfGroup(String lid);

    void removeFinishedGroupList(List<String> groupIdList);

    List<FinishGroupInfo> getFinishedGroupList();

    long getAllFinishedSize();

    /**
     * 获取下载未完成的视频文件总大小
     */
    long getAllUnFinishedTotalSize();

    void synGroupTable(ArrayList<DownloadRichRecord> filterList);

    DownloadRichRecord queryPreRecord(String vid);

    ArrayList<DownloadRichRecord> queryPreDownloadList();

    ArrayList<DownloadRichRecord> queryAllRecord();

    ArrayList<DownloadRichRecord> queryDownloadList(List<IVBDownloadRecord> unfinishedTaskList);

    ArrayList<DownloadRichRecord> queryDownloadListByCid(String downloadCid);

    void closeDb();

    int queryGroupItemCount();

    ArrayList<DownloadRichRecord> queryDownloadListByVid(List<String> vidList);

    /**
     * A lazily created single instance holding records in a HashMap that is touched only inside
     * synchronized methods. Keys are vid + "_" + format, so vid "v1" with format "hd" is stored
     * under "v1_hd". A record with an empty vid or format is never stored, and such a lookup
     * returns null.
     */
    class DownloadRecordCache {

        /**
         * volatile lets a thread that skips the lock still see a fully built instance.
         */
        private static volatile DownloadRecordCache sInstance = null;

        public static DownloadRecordCache getInstance() {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from creating two instances.
            if (sInstance == null) {
                synchronized (DownloadRecordCache.class) {
                    if (sInstance == null) {
                        sInstance = new DownloadRecordCache();
                    }
                }
            }
            return sInstance;
        }

        private HashMap<String, DownloadRichRecord> mDownloadRichRecordMap = new HashMap<String, DownloadRichRecord>();

        /**
         * A later record with the same vid and format replaces the earlier one.
         */
        public synchronized void addDownloadCache(DownloadRichRecord richRecord) {
            if (richRecord == null || TextUtils.isEmpty(richRecord.vid) || TextUtils.isEmpty(richRecord.format)) {
                return;
            }
            String key = richRecord.vid + "_" + richRecord.format;
            mDownloadRichRecordMap.put(key, richRecord);
        }

        public synchronized DownloadRichRecord getDownloadRecord(String vid, String format) {
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
                return null;
            }
            String key = vid + "_" + format;
            return mDownloadRichRecordMap.get(key);
        }

        public synchronized void removeDownloadCache(String vid, String format) {
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
                return;
            }
            String key = vid + "_" + format;
            mDownloadRichRecordMap.remove(key);
        }
    }
}
