/*
 * Drives the asynchronous first-start setup of offline downloads. init either migrates an old
 * download database on a worker thread, or moves each storage's database and journal files into
 * the app's database directory and marks the data as updated. The final step, checkFinalInit, runs
 * at most once. It proceeds only after three things: the P2P layer reports a successful load, the
 * caller has invoked checkFinalInit(boolean), and preferences record the update. It then calls the
 * outer listener or builds a DownloadEventManager. Until that manager exists, the battery, network
 * and permission methods return false or 0, or do nothing.
 */
package com.tencent.qqlivekid.offline.service.manager;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.interfaces.IOfflineCheckFinalInitListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineLoadSuccessListener;
import com.tencent.qqlivekid.offline.service.database.DownloadSqliteOpenHelper;
import com.tencent.qqlivekid.offline.service.database.OldExternalStorageDbUtils;
import com.tencent.qqlivekid.offline.service.util.DownloadPreferenceManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 下载第一次启动时异步的数据初始化控制类
 */
class DownloadInitManager {

    /**
     * Flag values: only 1 lets the outer listener do the final init. Because the flag is AND-ed, a
     * 0 can never return to 1.
     */
    private static final int NEED_CHECK_FINAL_INIT_BYSELFT = 0;
    private static final int NEED_CHECK_FINAL_INIT_BYOUTER = 1;
    private boolean mIsInited = false;

    private OldDownloadDbUpdate mOldDownloadDbUpdate;
    /**
     * Starts at 1. It drops to 0 for good once setCheckFinalInitByOuter(false) runs, which the
     * old-database migration path does.
     */
    private int mCheckFinalInitFlag = NEED_CHECK_FINAL_INIT_BYOUTER;
    private boolean mIsP2PLoadSuccess = false;
    private IOfflineCheckFinalInitListener mOfflineCheckFinalInitListener;
    private DownloadEventManager mDownloadEventManager;
    /**
     * Set only by checkFinalInit(boolean); until then every final-init attempt returns early.
     */
    private boolean mIsFinalInitCheckReady = false;
    private QQLiveDownloadManager mDownloadManager;

    DownloadInitManager(QQLiveDownloadManager downloadManager){
        mDownloadManager = downloadManager;
        if (downloadManager != null) {
            downloadManager.registerOfflineLoadSuccessListener(mOfflineLoadSuccessListener);
        }
    }

    /**
     * Update path: the flag is cleared first, so the final init later builds DownloadEventManager
     * directly even if an outer listener is set.
     */
    void init(){
        P2PConfigManager.setUserData();
        if (isNeedUpdate()){
            LogService.i("offline_cache_tag","DownloadInitManager-->init 1");
            setCheckFinalInitByOuter(false);
            updateOldDbData();
        }else {
            LogService.i("offline_cache_tag","DownloadInitManager-->init 2");
            // Files are moved before setUpdated and before initDownloadDbManager opens the
            // databases.
            handleDataCompatibility();
            setCheckFinalInitByOuter(true);
            DownloadPreferenceManager.setUpdated();
            // This is one of several triggers, and it returns early unless P2P loading and
            // checkFinalInit(boolean) have already happened; whichever trigger comes last performs
            // the final init.
            checkFinalInit();
            initDownloadDbManager();
        }
    }

    void deinit(){
        if (mDownloadEventManager != null){
            mDownloadEventManager.onDestroy();
        }
        if (mDownloadManager != null){
            mDownloadManager.unRegisterOfflineLoadSuccessListener(mOfflineLoadSuccessListener);
        }
    }

    void tryTurnDownloadPermission() {
        if (mDownloadEventManager != null) {
            mDownloadEventManager.tryTurnDownloadPermission();
        }
    }

    public boolean isIsBatteryCharging() {
        return (mDownloadEventManager != null) && mDownloadEventManager.isIsBatteryCharging();
    }

    public boolean isDownloadingInFreeMobileNet() {
        return (mDownloadEventManager != null) && mDownloadEventManager.isDownloadingInFreeMobileNet();
    }

    public void allowMobileDownload() {
        if (mDownloadEventManager != null)
            mDownloadEventManager.tryTurnDownloadPermission();
    }

    public int getLastBatteryPercent() {
        return mDownloadEventManager == null ? 0 : mDownloadEventManager.getLastBatteryPercent();
    }

    /**
     * Each call builds a new DownloadEventManager and replaces any earlier one without destroying
     * it.
     */
    synchronized void initDownloadEventManager() {
        LogService.i("offline_cache_tag","DownloadInitManager-->initDownloadEventManager 1");
        if (mDownloadManager != null){
            LogService.i("offline_cache_tag","DownloadInitManager-->initDownloadEventManager 2");
            mDownloadEventManager = new DownloadEventManager(QQLiveKidApplication.getAppContext(),mDownloadManager);
        }
    }

    /**
     * 检查最终的初始化条件是否满足
     * @param needCheckFinalInitByOuter
     * -true 已设置IOfflineCheckFinalInitListener时，交由该监听器完成最终初始化
     *  -false 直接初始化DownloadEventManager
     */
    synchronized void checkFinalInit(boolean needCheckFinalInitByOuter){
        LogService.i("offline_cache_tag","checkFinalInit needCheckFinalInitByOuter " + toString() +" needCheckFinalInitByOuter = " + needCheckFinalInitByOuter);
        // Marked ready before the flag is set, so the checkFinalInit call below can pass this
        // condition.
        mIsFinalInitCheckReady = true;
        setCheckFinalInitByOuter(needCheckFinalInitByOuter);
        checkFinalInit();
    }

    synchronized void setOfflineCheckFinalInitListener(IOfflineCheckFinalInitListener offlineCheckFinalInitListener){
        mOfflineCheckFinalInitListener = offlineCheckFinalInitListener;
    }

    boolean isUpdated(){
        return DownloadPreferenceManager.isUpdated();
    }

    private synchronized void setCheckFinalInitByOuter(boolean isNeedCheckFinalInit){
        // AND with the current value: a flag of 1 given false becomes 0 & 1 = 0, and a later true
        // gives 1 & 0 = 0, so only clearing has any effect.
        mCheckFinalInitFlag = (isNeedCheckFinalInit == true ? 1:0) & mCheckFinalInitFlag;
    }

    private void deinitOldDownloadDbUpdate(){
        if (mOldDownloadDbUpdate != null) {
            mDownloadManager.unRegisterDownloadUpdateProgressListener(mOldDownloadDbUpdate);
            mOldDownloadDbUpdate.unRegisterOfflineUpdateListener(mOfflineUpdateListener);
        }
    }

    private void handleDataCompatibility(){
        if( mDownloadManager != null) {
            List<StorageDevice> storageDeviceArrayList = mDownloadManager.getStorageDeviceList();
            // Moves the database file and then the journal file for every storage device.
            for (StorageDevice storageDevice : storageDeviceArrayList) {
                moveDbFile(storageDevice);
                moveDbJournalFile(storageDevice);
            }
        }
    }

    private void initDownloadDbManager(){
        if (mDownloadManager != null) {
            mDownloadManager.initDownloadDbManager();
        }
    }

    private boolean isFinalInitForbidden(){
        // All three must hold. Example: P2P loaded and the check is ready, but the migration is
        // unfinished, so isUpdated() is false and the final init waits.
        return !mIsP2PLoadSuccess || !mIsFinalInitCheckReady || !isUpdated();
    }

    private synchronized boolean isNeedCheckFinalInitByOuter(){
        return mCheckFinalInitFlag == NEED_CHECK_FINAL_INIT_BYOUTER && mOfflineCheckFinalInitListener != null;
    }

    private boolean isNeedUpdate(){
        // Migration is needed only when the updated mark is absent and the old database file
        // exists.
        return !isUpdated() && OldDownloadRecordDBHelper.isDbExist();
    }

    private void moveDbFile(StorageDevice storageDevice){
        File dbFile = QQLiveKidApplication.getAppContext().getDatabasePath(DownloadSqliteOpenHelper.getDataBaseName(storageDevice));
        if(moveFile(OldExternalStorageDbUtils.getOldDataBasePath(storageDevice, "offline_download.db"),dbFile,storageDevice)) {
            LogService.i("offline_cache_tag","moveDbFile success");
        }else {
            LogService.i("offline_cache_tag","moveDbFile fail");
        }
    }

    private void moveDbJournalFile(StorageDevice storageDevice){
        File journalFile = QQLiveKidApplication.getAppContext().getDatabasePath(DownloadSqliteOpenHelper.getDataBaseJournalName(storageDevice));
        if (moveFile(OldExternalStorageDbUtils.getOldDataBaseJournalPath(storageDevice, "offline_download.db"),journalFile,storageDevice)) {
            LogService.i("offline_cache_tag","moveDbJournalFile success");
        }
    }

    /**
     * Returns false without copying when the target already exists, so the caller logs fail for a
     * file moved earlier. When the old path is missing, it falls back to offline_download.db under
     * the storage device's root path. The old file is deleted only after a successful copy, and
     * the result of the delete is ignored.
     */
    private boolean moveFile(String oldPath, File newFile, StorageDevice storageDevice){
        if (newFile != null && newFile.exists()){
            return false;
        }
        File oldFile = new File(oldPath);
        if (!oldFile.exists()){
            oldPath = LogStringUtil.appendTwoStringsToString(new StringBuilder().append(storageDevice.getStorageDevicePath()),File.separator,"offline_download.db");
            oldFile = new File(oldPath);
        }
        if (FileUtil.copy(oldFile,newFile)){
            oldFile.delete();
            return true;
        }
        return false;
    }

    private void onDbUpdate(){
        // Switches storage before the database manager is initialized.
        switchStorageIdForUpdate();
        initDownloadDbManager();
    }

    OldDownloadDbUpdate.IOfflineUpdateListener mOfflineUpdateListener = new OldDownloadDbUpdate.IOfflineUpdateListener() {
        @Override
        public void onOfflineUpdateComplete() {
            LogService.i("offline_cache_tag","DownloadInitManager-->onOfflineUpdateComplete");
            onDbUpdate();
            // Unregisters the migration listeners before marking updated, then calls
            // checkFinalInit, which needs isUpdated() to be true to proceed.
            deinitOldDownloadDbUpdate();
            DownloadPreferenceManager.setUpdated();
            checkFinalInit();
            showUpdateSuccessToast();
        }

    };

    private void showUpdateSuccessToast() {
        if (AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext())) {
            CommonToast.showToastShort(R.string.offline_has_updated_success);
        }
    }

    /**
     * Keeps the current storage when it was migrated. Otherwise it picks the last known device in
     * list order, stopping early at the first removable one. Example: ids [A, B, C] with A
     * internal and B removable selects B. If none is removable it selects C, and if no id maps to
     * a device, no switch happens.
     */
    private void switchStorageIdForUpdate(){
        ArrayList<String> newStorageIds = mOldDownloadDbUpdate.getUpdateStorageIds();
        String curStorageId = mDownloadManager.getCurrentStorageID();
        for (String newId : newStorageIds){
            if (curStorageId.equals(newId)){
                return;
            }
        }
        String storageId = null;
        for (String newId : newStorageIds){
            StorageDevice device = mDownloadManager.getStorageById(newId);
            if (device == null){
                continue;
            }
            storageId = newId;
            if (device.getRemovable()){
                break;
            }
        }
        if (!Utils.isEmpty(storageId)) {
            mDownloadManager.switchCurrentStorage(storageId);
        }
    }

    private void updateOldDbData(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Listeners are registered before update() starts, so progress and completion
                // events from this run reach them.
                mOldDownloadDbUpdate = new OldDownloadDbUpdate();
                mOldDownloadDbUpdate.registerOfflineUpdateListener(mOfflineUpdateListener);
                mDownloadManager.registerDownloadUpdateProgressListener(mOldDownloadDbUpdate);
                mOldDownloadDbUpdate.update();
            }
        });
    }

    private IOfflineLoadSuccessListener mOfflineLoadSuccessListener = new IOfflineLoadSuccessListener() {
        @Override
        public synchronized void onOfflineLoadSuccess(String id) {
            LogService.i("offline_cache_tag",(String.format("this = %s, onP2PLoadSuccess",toString())));
            mIsP2PLoadSuccess = true;
            // Starts the global id cache once P2P loading succeeds, for every storage id reported.
            DownloadGlobalIdMemoryMap.getInstance().init();
            checkFinalInit();
        }
    };

    /**
     * The forbidden check comes first, so early triggers just return and leave mIsInited false.
     * mIsInited is set after either branch, so the outer listener or the event-manager setup runs
     * at most once per instance.
     */
    private synchronized void checkFinalInit(){
        LogService.i("offline_cache_tag","checkFinalInit 1");
        if (isFinalInitForbidden()){
            return;
        }
        if (mIsInited){
            LogService.i("offline_cache_tag","checkFinalInit 2");
            return;
        }
        if (isNeedCheckFinalInitByOuter()){
            LogService.i("offline_cache_tag",(String.format("this = %s, checkFinalInit 3",toString())));
            mOfflineCheckFinalInitListener.onCheckFinalInitByOuter();
        }else {
            LogService.i("offline_cache_tag",(String.format("this = %s, checkFinalInit 4",toString())));
            initDownloadEventManager();
        }
        mIsInited = true;
    }
}
