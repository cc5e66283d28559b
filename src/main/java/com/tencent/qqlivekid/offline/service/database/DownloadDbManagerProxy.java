/*
 * Keeps an in-memory record map and a per-storage-device download database in step, and reconciles
 * both with the native downloader's records. init opens the database for the current storage
 * device, loads the RAM map from it, repairs the finished-group table, then registers this object
 * for download-state and storage-switch callbacks. Writes go to the RAM map first and then to the
 * database when one is open. Many reads prefer the RAM map once it is initialized, fall back to
 * the database, and otherwise return empty or sentinel defaults. Download-state callbacks move
 * records from a pending cache into storage or mark them finished, and a completed switch to a
 * different device closes and rebuilds the database.
 */
package com.tencent.qqlivekid.offline.service.database;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.model.onamodel.VideoDetailDiskCacheManager;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadRecordPageResponse;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FinishGroupInfo;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.interfaces.IExpandableDownloadListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays three roles: the database interface for callers, a listener for download task events, and
 * a listener for storage switches.
 */
class DownloadDbManagerProxy implements IDownloadDbManager, IExpandableDownloadListener,
    ISwitchStorageListener {

    /**
     * Database for the current storage device. It is null before createDb finds a device and after
     * closeDb, so every method checks it before use.
     */
    private IDownloadDbManager mDownloadDbManager;
    /**
     * Supplies the current storage device, native download records and switch state, and is where
     * this proxy registers its listeners.
     */
    private QQLiveDownloadManager mDownloadManager;

    /**
     * Guid of the device the database was opened for, compared in onSwitchStorageCompleted so a
     * switch back to the same device does not rebuild anything.
     */
    private String mCurrentDeviceId;

    DownloadDbManagerProxy(QQLiveDownloadManager downloadManager) {
        mDownloadManager = downloadManager;
    }

    /**
     * Returns null when there is no manager or when neither side has the record. Outside a device
     * switch, a stored non-pre-download record with no native record is treated as stale and
     * dropped, and a native record with no stored record is deleted from the native downloader.
     * Both cases return null. During a switch, mismatches are kept and nothing is deleted.
     */
    private DownloadRichRecord combineQuery(final String vid, final String format, DownloadRichRecord dbRecord) {
        if (mDownloadManager == null) {
            return null;
        }
        IVBDownloadRecord downloadRecord = mDownloadManager.queryNativeDownload(vid, format);
        if(dbRecord == null && downloadRecord == null) {
            return null;
        }

        if (!QQLiveDownloadManager.getInstance().isSwitchingDevice()) {
            if (dbRecord != null && !dbRecord.isPreDownload() && downloadRecord == null) {
                // The removal runs on a ThreadManager worker. removeRecord is synchronized on this
                // proxy, and queryRecord holds that lock while it is here, so the removal waits
                // until the current call returns. The caller gets null at once.
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        removeRecord(vid, format);
                    }
                });
                LogService.i("offline_cache_tag",
                        String.format("DownloadDbManagerProxy-->combineQuery 1, vid = %s, format = %s",
                                vid, format));
                return null;
            } else if (downloadRecord != null && dbRecord == null) {
                TVKFactoryManager.getDownloadManager().removeDownload(vid, format);
                LogService.i("offline_cache_tag",
                        String.format("DownloadDbManagerProxy-->combineQuery 2, vid = %s, format = %s",
                                vid, format));
                return null;
            }
        }

        LogService.i("offline_cache_tag",
            String.format("DownloadDbManagerProxy-->combineQuery 3, vid = %s, format = %s",
                vid, format));

        // Checks finish status on the record as read, before merge folds the native fields into
        // it.
        synFinishStatue(dbRecord, downloadRecord);
        if (dbRecord != null) {
            dbRecord.merge(downloadRecord);
        }
        // Null when only a native record exists during a device switch, otherwise the merged
        // stored record.
        return dbRecord;
    }

    /**
     * Opens the database for the current storage device. If there is no manager or no device,
     * mDownloadDbManager keeps its current value and mCurrentDeviceId is not updated.
     */
    private void createDb() {
        if (mDownloadManager != null) {
            LogService.i("offline_cache_tag", toString() + "createDb");
            StorageDevice storageDevice = mDownloadManager.getCurrentStorage();
            if (storageDevice != null) {
                mDownloadDbManager = initDownloadDbManager(storageDevice);
                mCurrentDeviceId = storageDevice.getGuid();
            }
        }

        // The RAM map is initialized even when no database was opened, and it is given whatever
        // mDownloadDbManager holds at this point.
        DownloadRecordRamMap.init(mDownloadDbManager);
        synGroupTable();
    }

    /**
     * init calls this after createDb, so callbacks only start arriving once the database and RAM
     * map have been set up.
     */
    private void initListeners() {
        if (mDownloadManager != null) {
            mDownloadManager.registerExpandableDownloadListener(this);
            mDownloadManager.registerSwitchStorageListener(this);
        }
    }

    /**
     * The file size comes from the native record and is 0 when that record is missing. The finish
     * time is the current time.
     */
    private void onRecordFinish(String vid, String format) {
        long finishTime = TimeUtils.getNowTime();
        long filesize = 0;
        if (mDownloadManager != null) {
            IVBDownloadRecord downloadRecord = mDownloadManager.queryNativeDownload(vid, format);
            if (downloadRecord != null) {
                filesize = downloadRecord.getFileSize();
            }
        }
        finishRecord(vid, format, filesize, finishTime);
    }

    /**
     * Native state 3 is the value onTaskStatusChange treats as finished. When the native side
     * reports 3 but the stored status differs, the finish is written on a worker thread. vid,
     * format and size are captured before posting so the task does not read the record later.
     */
    private void synFinishStatue(final DownloadRichRecord dbRecord, final IVBDownloadRecord downloadRecord) {
        if (dbRecord == null || downloadRecord == null) {
            return;
        }

        boolean isNativeFinished = downloadRecord.getState() == 3;
        if (isNativeFinished && dbRecord.downloadStatus != 3){
            final String vid = downloadRecord.getVid();
            final String format = downloadRecord.getFormat();
            final long fileSize = downloadRecord.getFileSize();
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    finishRecord(vid, format, fileSize, TimeUtils.getNowTime());
                }
            });
        }
    }

    /**
     * The RAM map is updated even with no database open, and in that case the method returns
     * false.
     */
    @Override
    public synchronized boolean addRecord(DownloadRichRecord dbRecord) {
        DownloadRecordRamMap.addRecord(dbRecord);
        return mDownloadDbManager != null && mDownloadDbManager.addRecord(dbRecord);
    }

    /**
     * After this, the RAM map is uninitialized and the database is null. Reads then return their
     * defaults until createDb runs again.
     */
    @Override
    public synchronized void closeDb() {
        if (mDownloadDbManager != null) {
            mDownloadDbManager.closeDb();
            mDownloadDbManager = null;
        }
        DownloadRecordRamMap.unInit();
    }

    /**
     * The RAM map is marked finished first, then the database if one is open.
     */
    @Override
    public synchronized void finishRecord(String vid, String format, long totalFileSize, long finishTime) {
        DownloadRecordRamMap.updateRecordToFinish(vid, format, totalFileSize, finishTime);
        if(mDownloadDbManager != null){
            mDownloadDbManager.finishRecord(vid, format, totalFileSize, finishTime);
        }
    }

    /**
     * Prefers the RAM map, falls back to the database, and returns 0 when neither is available.
     */
    @Override
    public synchronized long getAllFinishedSize() {
        if (DownloadRecordRamMap.isInit()) {
            return DownloadRecordRamMap.queryAllFinishedSize();
        }

        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getAllFinishedSize();
        }
        return 0L;
    }

    /**
     * Unlike the size methods, this returns -1 when neither the RAM map nor the database is
     * available. It is also not synchronized.
     */
    @Override
    public int getAllRecordCount() {
        if (DownloadRecordRamMap.isInit()) {
            return DownloadRecordRamMap.queryAllRecordCount();
        }

        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getAllRecordCount();
        }
        return -1;
    }

    /**
     * Always reads the database, even when the RAM map is initialized. Returns -1 when no database
     * is open.
     */
    @Override
    public int getAllRecordCountOfGroup(String groupID) {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getAllRecordCountOfGroup(groupID);
        }
        return -1;
    }

    @Override
    public synchronized long getAllUnFinishedTotalSize() {
        if (DownloadRecordRamMap.isInit()) {
            return DownloadRecordRamMap.queryAllUnFinishedTotalSize();
        }

        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getAllUnFinishedTotalSize();
        }
        return 0L;
    }

    /**
     * Returns a new empty list when no database is open, so callers never receive null.
     */
    @Override
    public synchronized List<FinishGroupInfo> getFinishedGroupList() {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getFinishedGroupList();
        }

        return new ArrayList<>();
    }

    /**
     * Returns an empty response object when no database is open.
     */
    @Override
    public synchronized DownloadRecordPageResponse getFinishedRecordList(String groupID, String dbtoken) {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getFinishedRecordList(groupID, dbtoken);
        }

        return new DownloadRecordPageResponse();
    }

    @Override
    public synchronized int getUnWatchedCount() {
        if (DownloadRecordRamMap.isInit()) {
            return DownloadRecordRamMap.queryUnWatchedCount();
        }
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.getUnWatchedCount();
        }
        return 0;
    }

    @Override
    public boolean hasDownloadRecord() {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.hasDownloadRecord();
        }
        return false;
    }

    /**
     * The order matters: open the database and fill the RAM map, then register the listeners.
     */
    @Override
    public synchronized void init() {
        LogService.i("offline_cache_tag", toString() + "init");
        createDb();
        initListeners();
    }

    /**
     * An overridable hook. The default asks the factory for a single-device database manager bound
     * to the given storage device.
     */
    protected IDownloadDbManager initDownloadDbManager(StorageDevice storageDevice) {
        return DownloadDbManagerFactory.createSingleDownloadDbManager(storageDevice);
    }

    /**
     * Adds to the RAM map and then migrates into the database. Returns false when no database is
     * open. Not synchronized.
     */
    @Override
    public boolean migrateRecord(DownloadRichRecord dbRecord) {
        DownloadRecordRamMap.addRecord(dbRecord);
        return mDownloadDbManager != null && mDownloadDbManager.migrateRecord(dbRecord);

    }

    /**
     * Forwards only when a database is open, so without one the RAM map is not updated either.
     */
    @Override
    public synchronized void onIntegrityVerifyFailed(final String vid, final String format, int state, final long fileSize) {
        LogService.i("offline_cache_tag", String.format("2, onVerifyOfflineFailed, vid = %s, state = %s", vid, state));

        if (mDownloadDbManager != null) {
            updateDbOnIntegrityVerifyFailed(vid, format, state, fileSize);
        }
    }

    /**
     * Ignored until the download manager reports isUpdated. mDownloadManager is dereferenced here
     * without a null check.
     */
    @Override
    public synchronized void onSwitchStorageCompleted(final String guid, final int errcode) {
        LogService.i("offline_cache_tag", String.format("this = %s, onSwitchStorageCompleted 1, storageId = %s, errorCode = %s",
                toString(), guid, errcode));

        if(!mDownloadManager.isUpdated()){
            LogService.i("offline_cache_tag", String.format("this = %s, onSwitchStorageCompleted 2, storageId = %s, errorCode = %s",
                    toString(), guid, errcode));
            return;
        }


        // Example: the database is open for device "A" and the callback brings guid "B" with
        // errcode 0, so the database is closed and recreated for the new current device. Guid "A",
        // or any non-zero errcode, leaves things unchanged.
        if(errcode == 0 && !TextUtils.equals(guid, mCurrentDeviceId)){
            LogService.i("offline_cache_tag", String.format("this = %s, onSwitchStorageCompleted 3, storageId = %s, errorCode = %s",
                    toString(), guid, errcode));
            closeDb();
            createDb();
        }
    }

    /**
     * Not synchronized itself, but it calls synchronized methods. States not listed in the switch
     * are ignored.
     */
    @Override
    public void onTaskStatusChange(String vid, String format, String proxyUrl, int state, int errorCode) {
        switch (state) {
            // States 1001 and 1009 persist the pending record held in DownloadRecordCache, then
            // evict it from that cache.
            case 1001:
            case 1009:
                DownloadRichRecord dbRecord = IDownloadDbManager.DownloadRecordCache.getInstance().getDownloadRecord(vid, format);
                addRecord(dbRecord);
                IDownloadDbManager.DownloadRecordCache.getInstance().removeDownloadCache(vid, format);
                break;
            // State 4 goes through queryRecord, which can reconcile the record or return null for
            // a stale one. The status is written only when a record comes back.
            case 4:
                DownloadRichRecord record = queryRecord(vid, format);
                if (record != null) {
                    record.downloadStatus = 4;
                    updateRecord(record);
                }
                break;
            // State 3 records the finish, with the size taken from the native record.
            case 3:
                onRecordFinish(vid, format);
                break;
            // State 1002 discards the pending cached record without saving it.
            case 1002:
                IDownloadDbManager.DownloadRecordCache.getInstance().removeDownloadCache(vid, format);
                break;
            // State 1007 removes the record from both stores. The video detail disk cache is told
            // only when the removed record has a non-empty group id.
            case 1007:
                DownloadRichRecord removedRecord = removeRecord(vid, format);
                if (removedRecord != null && !TextUtils.isEmpty(removedRecord.groupId)) {
                    VideoDetailDiskCacheManager.getInstance().onRecordRemoved(removedRecord.groupId);
                }
                break;
        }
    }

    @Override
    public ArrayList<DownloadRichRecord> queryAllRecord() {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryAllRecord();
        }

        return new ArrayList<>();
    }

    @Override
    public List<DownloadGroupInfo> queryDownloadGroupList() {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryDownloadGroupList();
        }

        return new ArrayList<>();
    }

    /**
     * Passes the callback list straight to the database. Returns an empty list when no database is
     * open.
     */
    @Override
    public synchronized ArrayList<DownloadRichRecord> queryDownloadList(List<IVBDownloadRecord> callbackList) {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryDownloadList(callbackList);
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<DownloadRichRecord> queryDownloadListByCid(String cid) {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryDownloadListByCid(cid);
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<DownloadRichRecord> queryDownloadListByVid(List<String> vidList) {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryDownloadListByVid(vidList);
        }

        return new ArrayList<>();
    }

    @Override
    public int queryGroupItemCount() {
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryGroupItemCount();
        }
        return 0;
    }

    /**
     * Prefers the RAM map, then the database, then an empty list.
     */
    @Override
    public ArrayList<DownloadRichRecord> queryPreDownloadList() {
        if (DownloadRecordRamMap.isInit()) {
            return DownloadRecordRamMap.queryPreRecordList();
        }
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.queryPreDownloadList();
        }
        return new ArrayList<>();
    }

    /**
     * Requires an open database even when the answer comes from the RAM map.
     */
    @Override
    public DownloadRichRecord queryPreRecord(String vid) {
        if(mDownloadDbManager == null){
            return null;
        }
        return DownloadRecordRamMap.isInit() ? DownloadRecordRamMap.queryPreRecord(vid) : mDownloadDbManager.queryPreRecord(vid);
    }

    /**
     * Returns null without a database. A record missing vid or format is returned as read, without
     * reconciliation. Any other record goes through combineQuery, which may return null and
     * schedule deletion.
     */
    @Override
    public synchronized DownloadRichRecord queryRecord(String vid, String format) {
        if(mDownloadDbManager == null){
            return null;
        }

        DownloadRichRecord dbRecord = DownloadRecordRamMap.isInit() ? DownloadRecordRamMap.queryRecord(vid, format) :
            mDownloadDbManager.queryRecord(vid, format);
        if (dbRecord == null || TextUtils.isEmpty(dbRecord.vid) || TextUtils.isEmpty(dbRecord.format)) {
            return dbRecord;
        }

        return combineQuery(dbRecord.vid, dbRecord.format, dbRecord);
    }

    /**
     * Logs the ids, or a size of 0 for an empty list, then removes the groups from the RAM map and
     * from the database.
     */
    @Override
    public synchronized void removeFinishedGroupList(List<String> groupIDList) {
        if (!Utils.isEmpty(groupIDList)) {
            LogService.i("offline_cache_tag", "removeFinishedGroupList, groupIdList = " + groupIDList.toString());
        } else {
            LogService.i("offline_cache_tag", "removeFinishedGroupList, groupIdList.size = 0");
        }

        DownloadRecordRamMap.removeFinishedGroupList(groupIDList);
        if (mDownloadDbManager != null) {
            mDownloadDbManager.removeFinishedGroupList(groupIDList);
        }
    }

    /**
     * The returned record comes from the database removal. It is null when no database is open,
     * even though the RAM map entry is still removed.
     */
    @Override
    public synchronized DownloadRichRecord removeRecord(String vid, String format) {
        DownloadRecordRamMap.removeRecord(vid, format);
        if (mDownloadDbManager != null) {
            return mDownloadDbManager.removeRecord(vid, format);
        }
        return null;
    }

    /**
     * Delegates the given list to the database. Nothing happens when no database is open.
     */
    @Override
    public void synGroupTable(ArrayList<DownloadRichRecord> list) {
        if (mDownloadDbManager != null) {
            mDownloadDbManager.synGroupTable(list);
        }
    }

    /**
     * Updates the RAM map first, then the database if one is open.
     */
    @Override
    public synchronized void updateDbOnIntegrityVerifyFailed(String vid, String format, int state, long fileSize) {
        LogService.i("offline_cache_tag", String.format("3, onVerifyOfflineFailed, vid = %s, state = %s", vid, state));
        DownloadRecordRamMap.updateDbOnIntegrityVerifyFailed(vid, format, state, fileSize);
        if (mDownloadDbManager != null) {
            mDownloadDbManager.updateDbOnIntegrityVerifyFailed(vid, format, state, fileSize);
        }
    }

    /**
     * Uses the RAM map's general updateRecord for pre-download records. Not synchronized.
     */
    @Override
    public void updatePreRecord(DownloadRichRecord record) {
        DownloadRecordRamMap.updateRecord(record);
        if (mDownloadDbManager != null) {
            mDownloadDbManager.updatePreRecord(record);
        }
    }

    @Override
    public synchronized void updateRecord(DownloadRichRecord dbRecord) {
        DownloadRecordRamMap.updateRecord(dbRecord);

        if (mDownloadDbManager != null) {
            mDownloadDbManager.updateRecord(dbRecord);
        }
    }

    /**
     * Progress updates are ignored, and neither store is touched.
     */
    @Override
    public void onDownloadProgress(String vid, String format, long proxyPos, int dataRate, int drmVideoType, long loadSize, long loadRate) {

    }

    /**
     * Rebuilds the database group table from the RAM map's finished records when the two counts
     * disagree. A count of -1 from the database means it is unavailable, and nothing is done. For
     * example, 5 finished records in RAM against 4 group items leads to a sync with those 5
     * records.
     */
    private void synGroupTable() {
        // 没正常初始化 || 已完成列表为空 直接返回
        if (!DownloadRecordRamMap.isInit() || DownloadRecordRamMap.queryFinishedCount() == 0) {
            return;
        }

        if (mDownloadDbManager != null) {
            int groupItemCount = mDownloadDbManager.queryGroupItemCount();
            if (groupItemCount == -1) {
                return;
            }

            if (DownloadRecordRamMap.queryFinishedCount() != groupItemCount) {
                LogService.i("offline_cache_tag", "synGroupTable-> groupItemCount :" + groupItemCount);
                ArrayList<DownloadRichRecord> finishList = DownloadRecordRamMap.queryFinishRecordList();
                mDownloadDbManager.synGroupTable(finishList);
            }
        }
    }

}
