/*
 * Moves download records out of the old local SQLite database and into per-storage new databases,
 * one record per progress callback from the download proxy. update() starts the proxy at the index
 * saved in preferences. Each onUpdateProgressChange call checks the reported record, looks up the
 * old row with the same vid, merges the two and writes the result through a DB manager cached per
 * storage GUID, then asks the proxy for the next index. When process equals total, the cached
 * managers are closed, the old database file is deleted and registered listeners are told that the
 * update is complete.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.offline.interfaces.IDownloadUpdateProgressListener;
import com.tencent.qqlivekid.offline.service.database.DownloadDbManagerFactory;
import com.tencent.qqlivekid.offline.service.database.IDownloadDbManager;
import com.tencent.qqlivekid.offline.service.util.DownloadPreferenceManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class OldDownloadDbUpdate extends OldDownloadRecordDBHelper implements IDownloadUpdateProgressListener {

    private static final int REPORT_DELAY = 10 * 1000;

    /**
     * Keyed by StorageDevice GUID and guarded by synchronizing on the map itself; entries are
     * created lazily in getDownloadDbManager and closed and removed only in clearDbManagerMap.
     */
    private final HashMap<String, IDownloadDbManager> mDownloadDbManagerHashMap
            = new HashMap<>();
    private ListenerMgr<IOfflineUpdateListener> mOfflineUpdateListenerMgr = new ListenerMgr<>();
    /**
     * Ids of storages that received at least one valid record, kept free of duplicates; a size
     * above one at completion turns on the switch-storage tip.
     */
    private ArrayList<String> mUpdateStorageIds = new ArrayList<>();
    /**
     * Counts every valid callback, even when its storage is unavailable or no old row matches, so
     * it can be larger than mUpperUpdateSuccessCount, which counts only successful migrateRecord
     * calls.
     */
    private int mNativeUpdateSuccessCount = 0;
    private int mUpperUpdateSuccessCount = 0;
    private volatile long mBeginUpdateTime = 0;
    /**
     * Set when any callback carries a nonzero errCode and never cleared in this class.
     */
    private boolean mHasUpdateFailRecord = false;

    /**
     * Does nothing if no manager can be obtained for the device; the success counter rises only
     * when migrateRecord returns true.
     */
    private void addRecordToNewDb(DownloadRichRecord record, StorageDevice device) {
        IDownloadDbManager downloadDbManager = getDownloadDbManager(device);
        if (downloadDbManager != null) {
            boolean migrateRes = downloadDbManager.migrateRecord(record);
            if (migrateRes) {
                mUpperUpdateSuccessCount++;
            }
        }
    }

    /**
     * Closes each database before removing its entry. Removal goes through the iterator so the
     * loop does not hit a ConcurrentModificationException.
     */
    private void clearDbManagerMap() {
        synchronized (mDownloadDbManagerHashMap) {
            Iterator<Map.Entry<String, IDownloadDbManager>> iterator =
                    mDownloadDbManagerHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IDownloadDbManager> downloadDbManagerMap = iterator.next();
                downloadDbManagerMap.getValue().closeDb();
                iterator.remove();
            }
        }
    }

    /**
     * Fields are first read from the old row, and then the proxy's record is merged into that
     * result.
     */
    private DownloadRichRecord generateDownloadRichRecord(IVBDownloadRecord record, Cursor cursor) {
        DownloadRichRecord richRecord = fillRecordInfo(cursor);
        richRecord.merge(record);
        return richRecord;
    }

    /**
     * Holding the map lock across lookup and creation ensures that two callers for the same GUID
     * get one shared manager instead of creating two.
     */
    private IDownloadDbManager getDownloadDbManager(StorageDevice storageDevice) {
        synchronized (mDownloadDbManagerHashMap) {
            IDownloadDbManager downloadDbManager =
                    mDownloadDbManagerHashMap.get(storageDevice.getGuid());
            if (downloadDbManager == null) {
                LogService.i("offline_cache_tag", "OldDownloadDbUpdate.getDownloadDbManager, storageDevice = " +
                        storageDevice.toString());
                downloadDbManager =
                        DownloadDbManagerFactory.createSingleDownloadDbManager(storageDevice);
                mDownloadDbManagerHashMap.put(storageDevice.getGuid(), downloadDbManager);
            }
            return downloadDbManager;
        }
    }

    /**
     * The failure flag is set before the other checks, so a nonzero errCode is recorded even
     * though the callback is then rejected. For example, errCode 0 with process 5 and total 3 also
     * returns false.
     */
    private boolean isInputParamValid(
            int errCode, int process, int total, String storageId, IVBDownloadRecord record) {
        if (errCode != 0) {
            this.mHasUpdateFailRecord = true;
        }
        return errCode == 0 && process <= total
                && !TextUtils.isEmpty(storageId)
                && record != null
                && !TextUtils.isEmpty(record.getVid())
                && !TextUtils.isEmpty(record.getFormat());
    }

    /**
     * The counter is bumped before the storage check, so a record whose storage is unavailable
     * still counts as a native success but is not queried. Only the first old row whose episodeid
     * equals the vid is used. Any Throwable is logged and the cursor is always closed.
     */
    private void migrateSingleRecord(IVBDownloadRecord record, String storageId) {
        mNativeUpdateSuccessCount = mNativeUpdateSuccessCount + 1;
        StorageDevice storageDevice =
                QQLiveDownloadManager.getInstance().getStorageById(storageId);
        if (!StorageUtils.isStorageDeviceAvailable(storageDevice)) {
            return;
        }
        SQLiteCursor oldDbCursor = null;
        try {
            String queryCause = FILED_EPISODEID + "= ? ";
            oldDbCursor = (SQLiteCursor) mDb.query(
                    TAB_DOWNLOAD_NAME, SELECT_COLUMNS_ALL, queryCause,
                    new String[] {record.getVid()}, null, null, null, null);
            // On a fresh cursor this moves to the first row; with no matching row nothing is
            // migrated.
            if (oldDbCursor.moveToNext()) {
                DownloadRichRecord newRecord = generateDownloadRichRecord(record, oldDbCursor);
                addRecordToNewDb(newRecord, storageDevice);
            }
        } catch (Throwable e) {
            LogService.e("offline_cache_tag", "migrateSingleRecord error, ex = " + e);
        } finally {
            if (oldDbCursor != null) {
                oldDbCursor.close();
            }
        }
    }

    private void notifyAllListeners() {
        mOfflineUpdateListenerMgr.startNotify(
                new ListenerMgr.INotifyCallback<IOfflineUpdateListener>() {
                    @Override
                    public void onNotify(IOfflineUpdateListener iListener) {
                        iListener.onOfflineUpdateComplete();
                    }
                }
        );
    }

    /**
     * Managers are closed first, then the old database file is deleted, and only after that are
     * listeners notified, so they run once the old data is gone.
     */
    private void updateComplete() {
        clearDbManagerMap();
        destoryDb();
        notifyAllListeners();
    }

    public ArrayList<String> getUpdateStorageIds() {
        return mUpdateStorageIds;
    }

    /**
     * Drives the whole migration loop. The proxy reports a record and its progress, and this
     * method asks for the next index. With total 3, callbacks with process 1 and 2 request indexes
     * 1 and 2, and process 3 finishes the update. If process exceeds total, neither branch runs,
     * so nothing more is requested and no completion occurs.
     */
    @Override
    public void onUpdateProgressChange(
            int errCode, int process, int total, String storageId, IVBDownloadRecord record) {
        if (isInputParamValid(errCode, process, total, storageId, record)) {
            String info = String.format(
                    "onUpdateProgressChange 1, errCode = %d, process = %d, total = %d, storageID = %s",
                    errCode, process, total, storageId);
            LogService.i("offline_cache_tag", info);
            migrateSingleRecord(record, storageId);
            if (!mUpdateStorageIds.contains(storageId)) {
                mUpdateStorageIds.add(storageId);
            }
        }
        // The index is saved even for rejected callbacks, so a later update() resumes after this
        // point instead of retrying it.
        DownloadPreferenceManager.setLastUpdateDBIndex(process);
        if (process < total) {
            String info = String.format(
                    "onUpdateProgressChange 2, errCode = %d, process = %d, total = %d, storageID = %s",
                    errCode, process, total, storageId);
            LogService.i("offline_cache_tag", info);
            TVKFactoryManager.getDownloadManager().startUpdateRecordByIndex(process);
        } else if (process == total) {
            String info = String.format(
                    "onUpdateProgressChange 3, errCode = %d, process = %d, total = %d, storageID = %s",
                    errCode, process, total, storageId);
            LogService.i("offline_cache_tag", info);
            // The tip is turned on only when records landed on two or more different storages.
            if (mUpdateStorageIds.size() > 1) {
                DownloadPreferenceManager.putBoolean("show_switch_storage_tips", true);
            }
            report(process);
            updateComplete();
        }
    }

    void registerOfflineUpdateListener(IOfflineUpdateListener listener) {
        mOfflineUpdateListenerMgr.register(listener);
    }

    void unRegisterOfflineUpdateListener(IOfflineUpdateListener tvkOfflineUpdateListener) {
        mOfflineUpdateListenerMgr.unregister(tvkOfflineUpdateListener);
    }

    /**
     * Resumes from the persisted index, so an interrupted migration continues rather than
     * restarting. The begin time is taken after the start request is issued.
     */
    void update() {
        int startIndex = DownloadPreferenceManager.getLastUpdateDBIndex();
        TVKFactoryManager.getDownloadManager().startUpdateRecordByIndex(startIndex);
        mBeginUpdateTime = TimeUtils.getComputedTime();
    }

    private void report(int totalNum) {

    }

    /**
     * onOfflineUpdateComplete fires from updateComplete, which runs when a callback reports
     * process equal to total.
     */
    public interface IOfflineUpdateListener {

        void onOfflineUpdateComplete();
    }
}
