/*
 * Receives download-engine callbacks, keeps a running total of cached bytes, and passes each event
 * on to five groups of registered listeners. Progress callbacks go through calculateCacheSize,
 * which adds the growth of the current task to a total seeded by updateAllCacheSize, and then
 * reach the expandable and change listeners. Status and operation callbacks become numeric
 * statuses that may release the wifi wake lock or reset the total before listeners hear of them.
 * The total and the last-seen record are state shared under this object's monitor. Change
 * listeners are skipped while the download manager reports a device switch.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.ona.offline.service.manager.BaseDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IDownloadUpdateProgressListener;
import com.tencent.qqlivekid.offline.interfaces.IExpandableDownloadListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineLoadSuccessListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.database.DownloadRecordRamMap;
import com.tencent.qqlivekid.offline.service.util.DownloadEventReport;
import com.tencent.qqlivekid.offline.service.util.OfflineServiceUtil;
import com.tencent.qqlivekid.raft.log.LogService;

/**
 * Package-private, so only code in this package can register listeners or seed the cache total.
 */
class DownloadListenerImpl extends BaseDownloadListener {


    /**
     * Marks the cache total as unknown; while mAllCacheSize holds it, progress callbacks only
     * record the current size and add nothing.
     */
    public static final int DEFAULT_ALL_CACHE_SIZE = -1;


    private ListenerMgr<IDownloadChangeListener> mDownloadListenerMgr = new ListenerMgr<>();
    private ListenerMgr<ISwitchStorageListener> mSwitchStorageListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IExpandableDownloadListener> mExpandableDownloadListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IOfflineLoadSuccessListener> mOfflineLoadSuccessListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IDownloadUpdateProgressListener> mDownloadUpdateProgressMgr = new ListenerMgr<>();
    /**
     * Vid, format and last reported size of the task whose progress was seen most recently; null
     * until the first progress and again after resetCacheSize.
     */
    private DownloadRichRecord mLastDownloadingRecord;

    /**
     * Starts unknown, so the total only grows after updateAllCacheSize has set a base value.
     */
    private long mAllCacheSize = -1;

    /**
     * Turns absolute per-task sizes into growth of the overall total, locking on the same monitor
     * as the synchronized methods so reads in getAllCacheSize see a consistent value.
     */
    private void calculateCacheSize(String vid, String format, long curFileSize) {
        synchronized (DownloadListenerImpl.this) {
            boolean needResetCacheSize = false;
            DownloadRichRecord lastDownloadingRecord = mLastDownloadingRecord;
            // Same vid and format as the previous report means the same task, so only its growth
            // since that report is added.
            if (lastDownloadingRecord != null
                    && TextUtils.equals(vid, lastDownloadingRecord.vid)
                    && TextUtils.equals(format, mLastDownloadingRecord.format)) {
                if (mAllCacheSize != DEFAULT_ALL_CACHE_SIZE) {
                    LogService.d("offline_cache_tag", "before, updateAllCacheSize, allCacheSize = " + mAllCacheSize + ", progress = " + curFileSize + ", lastProgress = " + mLastDownloadingRecord.curFileSize);
                    // Shrinking or equal sizes add nothing. For example, a total of 500 with a
                    // last size of 100 becomes 550 on a report of 150, but stays 500 on a report
                    // of 80, while 80 is still stored as the new last size.
                    if (curFileSize > mLastDownloadingRecord.curFileSize) {
                        mAllCacheSize = mAllCacheSize + curFileSize - mLastDownloadingRecord.curFileSize;
                    }
                    LogService.d("offline_cache_tag", "after, updateAllCacheSize, allCacheSize = " + mAllCacheSize);
                }
            } else {
                // A different task, or no task before, starts a fresh record, and the total goes
                // back to unknown, so a new updateAllCacheSize is needed before sums resume.
                mLastDownloadingRecord = new DownloadRichRecord();
                mLastDownloadingRecord.vid = vid;
                mLastDownloadingRecord.format = format;
                needResetCacheSize = true;
                LogService.d("offline_cache_tag", "switch downloading record, reset all cache size, " + "lastProgress = " + mLastDownloadingRecord.curFileSize);
            }
            // Stored in both branches so the next report measures its growth from this size.
            mLastDownloadingRecord.curFileSize = curFileSize;
            if (needResetCacheSize) {
                mAllCacheSize = DEFAULT_ALL_CACHE_SIZE;
            }
        }
    }


    /**
     * True only for a non-null record that came from pre-download; a null record gives false.
     */
    private boolean getPreCacheValue(DownloadRichRecord record) {
        DownloadRichRecord queryRecord = record;
        boolean isSuccess = false;
        if (queryRecord != null && queryRecord.fromPreDownload()) {
            isSuccess = true;
        }
        return isSuccess;
    }

    private void handleWhenProgressChange(String vid, String format, long curFileSize) {
        calculateCacheSize(vid, format, curFileSize);
        tryReportStorageException();
    }

    private void tryReportStorageException() {
    }

    /**
     * Status 3 releases the wifi wake lock and status 1007 clears the cache total; other statuses
     * have no side effect here. Callers run this before notifying, so listeners already see the
     * cleared total.
     */
    private void handleWhenStatusChange(String vid, String format, int status, int errCode) {
        switch (status) {
            case 3:
                WifiWakeLock.getInstance().releaseLock();
                break;
            case 1007:
                resetCacheSize();
                break;
            default:
                break;
        }
    }


    /**
     * Expandable listeners always get progress; change listeners are skipped while a device switch
     * is under way.
     */
    private void notifyListenersWhenProgressChange(final String vid, final String format, final long progress, final int normalSpeed, final int accelerateSpeed, final long fileSize, final long canPlayDuration) {

        mExpandableDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IExpandableDownloadListener>() {
            @Override
            public void onNotify(IExpandableDownloadListener listener) {
                listener.onDownloadProgress(vid, format, progress,
                        normalSpeed, accelerateSpeed, fileSize, canPlayDuration);
            }
        });
        if (QQLiveDownloadManager.getInstance().isSwitchingDevice()) {
            return;
        }
        mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadChangeListener>() {
            @Override
            public void onNotify(IDownloadChangeListener listener) {
                listener.onDownloadProgress(vid, format, progress,
                        normalSpeed, accelerateSpeed, fileSize, canPlayDuration);
            }
        });
    }

    /**
     * Looks up the in-memory record to get its preKey and to check for pre-download before any
     * listener runs.
     */
    private void notifyListenersWhenStatusChange(final String vid, final String format, final int status, final int errCode) {
        DownloadRichRecord record = DownloadRecordRamMap.queryRecord(vid, format);
        // A status of 1001 for a pre-downloaded record is absorbed: its status becomes 0 in the
        // RAM map and the database, and no listener is told.
        if (status == 1001 && record != null && record.fromPreDownload()) {
            record.downloadStatus = 0;
            DownloadRecordRamMap.addRecord(record);
            QQLiveDownloadManager.getInstance().updateDB(record);
            return;
        }
        // Without a record, listeners get an empty preKey instead of null.
        String preKey = record != null ? record.preKey : "";
        mExpandableDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IExpandableDownloadListener>() {
            @Override
            public void onNotify(IExpandableDownloadListener listener) {
                listener.onTaskStatusChange(vid, format, preKey, status, errCode);
            }
        });

        // Same switch check as for progress: expandable listeners were already told, change
        // listeners are not.
        if (QQLiveDownloadManager.getInstance().isSwitchingDevice()) {
            return;
        }
        mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadChangeListener>() {
            @Override
            public void onNotify(IDownloadChangeListener listener) {
                listener.onTaskStatusChange(vid, format, preKey, status, errCode);
            }
        });
    }

    private void reportStatusChange(final String globalId, final String vid, final String format, int status) {
        DownloadRichRecord queryRecord = DownloadRecordRamMap.queryRecord(vid, format);
        boolean isPre = getPreCacheValue(queryRecord);

    }

    /**
     * Reads under the same monitor that calculateCacheSize, resetCacheSize and updateAllCacheSize
     * use; returns -1 while the total is unknown.
     */
    synchronized long getAllCacheSize() {
        return mAllCacheSize;
    }

    @Override
    public void onDownloadFacadeNetworkChange(int state) {

    }

    @Override
    public void onDownloadOperateFinish(final String vid, final String format, int operateType, int errCode, String globalId) {
        LogService.i("offline_cache_tag", String.format("onDownloadOperateFinish 1, vid = %s, format = %s, operateType = %d, errorCode = %d, globalId = %s", vid, format, operateType, errCode, globalId));
        // For example, operateType 3 with errCode 0 gives 1007, which clears the cache total in
        // handleWhenStatusChange, while operateType 4 gives 3 and releases the wake lock.
        final int status = translateStatus(operateType, errCode);
        handleWhenStatusChange(vid, format, status, errCode);
        notifyListenersWhenStatusChange(vid, format, status, errCode);
        LogService.i("offline_cache_tag", String.format("onDownloadOperateFinish 2, vid = %s, format = %s, operateType = %d, errorCode = %d", vid, format, operateType, errCode));
    }


    @Override
    public void onDownloadProgress(final String vid, final String format, final long progress, final int speed, final int networkSpeed, final long fileSize, String globalId, final long canplayDutaion) {
        LogService.d("offline_cache_tag", String.format("onDownloadProgress, vid = %s, format = %s, progress = %s, speed = %d, fileSize = %s", vid, format, progress, speed, fileSize));
        // Speed is recorded for event reporting under globalId before the cache and listener work.
        DownloadEventReport.updateSpeed(globalId, speed);
        handleWhenProgressChange(vid, format, progress);
        // networkSpeed is passed in the accelerateSpeed position, so listeners receive it as the
        // accelerate speed.
        notifyListenersWhenProgressChange(vid, format, progress, speed, networkSpeed, fileSize, canplayDutaion);
    }


    @Override
    public void onDownloadStatusChange(final String vid, final String format, int curStatus, int errorCode, String globalId) {
        LogService.i("offline_cache_tag", String.format("onDownloadStatusChange 1, vid = %s, format = %s, curStatus = %d, errorCode = %d, globalId = %s", vid, format, curStatus, errorCode, globalId));
        // Only the error code is translated here; curStatus is passed on unchanged, unlike
        // operation results, which go through translateStatus.
        int translateErrorCode = OfflineServiceUtil.handleErrorCode(curStatus, errorCode);
        final int translateStatus = curStatus;
        handleWhenStatusChange(vid, format, translateStatus, translateErrorCode);
        notifyListenersWhenStatusChange(vid, format, translateStatus, translateErrorCode);
        LogService.i("offline_cache_tag", String.format("onDownloadStatusChange 2, vid = %s, format = %s, curStatus = %d, " + "errorCode = %d", vid, format, translateStatus, translateErrorCode));
    }

    @Override
    public void onLoadOfflineSuccess(final String storageId) {
        LogService.i("offline_cache_tag", String.format("onLoadOfflineSuccess, storageId = %s", storageId));
        mOfflineLoadSuccessListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IOfflineLoadSuccessListener>() {
            @Override
            public void onNotify(IOfflineLoadSuccessListener listener) {
                listener.onOfflineLoadSuccess(storageId);
            }
        });
    }

    @Override
    public void onSwitchVideoStorage(final String storageId, final int errCode) {
        LogService.i("offline_cache_tag", String.format("onSwitchVideoStorage, storageId = %s, errorCode = %s", storageId, errCode));
        // The total is cleared before switch listeners run, so any of them reading getAllCacheSize
        // gets -1 until a new base is set.
        resetCacheSize();
        mSwitchStorageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ISwitchStorageListener>() {
            @Override
            public void onNotify(ISwitchStorageListener listener) {
                listener.onSwitchStorageCompleted(storageId, errCode);
            }
        });
        // Cleared only after switch listeners have run, so change listeners miss progress and
        // status events until this point.
        QQLiveDownloadManager.getInstance().setIsSwitchingDevice(false);
    }

    @Override
    public void onUpdateProcessChanged(final int errCode, final int process, final int total, final String storageID, final IVBDownloadRecord record) {
        // Forwarded unchanged to update-progress listeners; no cache or record bookkeeping happens
        // for this event.
        mDownloadUpdateProgressMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadUpdateProgressListener>() {
            @Override
            public void onNotify(IDownloadUpdateProgressListener listener) {
                listener.onUpdateProgressChange(errCode, process, total, storageID, record);
            }
        });

    }
    
    @Override
    public void onVerifyOfflineFailed(final String vid, final String format, final int state, final long currentSize) {
        LogService.i("offline_cache_tag", String.format("1, onVerifyOfflineFailed, vid = %s, state = %s", vid, state));
        // Only expandable listeners hear of integrity failures, and they do so even during a
        // device switch.
        mExpandableDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IExpandableDownloadListener>() {
            @Override
            public void onNotify(IExpandableDownloadListener listener) {
                listener.onIntegrityVerifyFailed(vid, format, state, currentSize);
            }
        });
    }

    void registerDownloadListener(IDownloadChangeListener listener) {
        mDownloadListenerMgr.register(listener);
    }


    void registerDownloadUpdateProgressListener(IDownloadUpdateProgressListener listener) {
        mDownloadUpdateProgressMgr.register(listener);
    }

    void registerExpandableDownloadListener(IExpandableDownloadListener listener) {
        mExpandableDownloadListenerMgr.register(listener);
    }

    void registerOfflineLoadSuccessListener(IOfflineLoadSuccessListener listener) {
        mOfflineLoadSuccessListenerMgr.register(listener);
    }

    void registerSwitchStorageListener(ISwitchStorageListener listener) {
        // The listener must be non-null, since toString is called for the log before it is
        // registered.
        LogService.i("offline_cache_tag", "registerSwitchStorageListener " + listener.toString());
        mSwitchStorageListenerMgr.register(listener);
    }

    /**
     * Clears both the total and the last record, so the next progress report starts a fresh record
     * and keeps the total unknown.
     */
    private synchronized void resetCacheSize() {
        LogService.i("offline_cache_tag", "removeSuccess, reset all cache size");
        mAllCacheSize = DEFAULT_ALL_CACHE_SIZE;
        mLastDownloadingRecord = null;
    }

    void unRegisterDownloadListener(IDownloadChangeListener listener) {
        mDownloadListenerMgr.unregister(listener);
    }

    void unRegisterDownloadUpdateProgressListener(IDownloadUpdateProgressListener listener) {
        mDownloadUpdateProgressMgr.unregister(listener);
    }

    void unRegisterExpandableDownloadListener(IExpandableDownloadListener listener) {
        mExpandableDownloadListenerMgr.unregister(listener);
    }

    void unRegisterOfflineLoadSuccessListener(IOfflineLoadSuccessListener listener) {
        mOfflineLoadSuccessListenerMgr.unregister(listener);
    }

    void unRegisterSwitchStorageListener(ISwitchStorageListener listener) {
        LogService.i("offline_cache_tag", "unRegisterSwitchStorageListener " + listener.toString());
        mSwitchStorageListenerMgr.unregister(listener);
    }

    /**
     * Sets the base that progress reports add to. It holds only while progress keeps coming from
     * the task in mLastDownloadingRecord; if that record is null or a different task reports, the
     * total drops back to -1.
     */
    synchronized void updateAllCacheSize(long value) {
        LogService.i("offline_cache_tag", "updateAllCacheSize = " + value);
        mAllCacheSize = value;
    }

    // Maps an operation type and its error code to a task status.
    private int translateStatus(int operateType, int errorCode) {
        // Any operateType outside 1 to 5 returns -1, which handleWhenStatusChange ignores and
        // listeners receive as is.
        int status = -1;
        switch (operateType) {
            case 1:
                // Each pair gives the lower status for errorCode 0 and the higher one for any
                // other code, e.g. type 1 gives 1003 or 1004.
                status = errorCode == 0 ? 1003 : 1004;
                break;
            case 2:
                status = errorCode == 0 ? 1005 : 1006;
                break;
            case 3:
                status = errorCode == 0 ? 1007 : 1008;
                break;
            case 4:
                // Type 4 yields status 3 whatever the error code, which releases the wake lock in
                // handleWhenStatusChange.
                status = 3;
                break;
            case 5:
                // A 1001 here is the status that notifyListenersWhenStatusChange absorbs for
                // pre-downloaded records.
                status = errorCode == 0 ? 1001 : 1002;
                break;
            default:
                break;
        }
        return status;
    }
}
