/*
 * Runs the offline download engine in a bound Android service and exposes it to other processes
 * through the IOfflineService binder. onCreate starts the QQLiveDownloadManager singleton and
 * registers this service as its listener on a ThreadManager thread, so binder calls can arrive
 * before that set-up has finished. Incoming binder calls are mostly passed straight to the
 * manager. Events from the manager and event managers flow the other way: each listener method
 * posts a task to a lazily created HandlerThread, and that task calls every client registered in
 * mClientCallback. Bind and unbind also report the app as switching to the front or background.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.BaseService;
import com.tencent.qqlivekid.offline.interfaces.IDeviceChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineCheckFinalInitListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.manager.DownloadConfigHelper;
import com.tencent.qqlivekid.offline.service.manager.DownloadEventManager;
import com.tencent.qqlivekid.offline.service.manager.OfflineAppSwitchObserver;
import com.tencent.qqlivekid.offline.service.manager.P2PConfigFinishManager;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.List;

/**
 * Implements six listener interfaces so the download manager, DownloadEventManager and
 * P2PConfigFinishManager can call back in; each callback is relayed unchanged to the remote
 * clients.
 */
public class OfflineCacheService extends BaseService implements ISwitchStorageListener, IDownloadChangeListener,
        IDeviceChangeListener, DownloadEventManager.IFreeDownloadChangeListener,
        IOfflineCheckFinalInitListener, P2PConfigFinishManager.IP2PConfigFinishListener {
    private static final String TAG = "OfflineCacheService";
    /**
     * Holds the clients added by registerOfflineCallback; RemoteCallbackList drops an entry when
     * the client's process dies and allows only one broadcast at a time, which is why every
     * broadcast below runs on the single mHandler thread.
     */
    private final RemoteCallbackList<IOfflineCallback> mClientCallback = new RemoteCallbackList<>();
    /**
     * Stays null until the first event needs relaying; initHandleThread creates it together with
     * mHandlerThread, and every broadcast method depends on it.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Returned by every onBind; its methods run on binder threads, so calls into
     * QQLiveDownloadManager can overlap with each other and with init.
     */
    private IOfflineService.Stub mBinder = new IOfflineService.Stub() {
        @Override
        public void mainProcessExit() throws RemoteException {
            QQLiveDownloadManager.getInstance().mainProcessExit();
        }

        @Override
        public void startFirstRecord() throws RemoteException {
            QQLiveDownloadManager.getInstance().startFirstRecord();
        }

        @Override
        public void allowMobileDownload() throws RemoteException {
            QQLiveDownloadManager.getInstance().allowMobileDownload();
        }

        @Override
        public void handleFinalInit() throws RemoteException {
            QQLiveDownloadManager.getInstance().handleFinalInit();
        }

        @Override
        public int getUnWatchedCount() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getUnWatchedCount();
        }

        @Override
        public void clearCache() throws RemoteException {
            QQLiveDownloadManager.getInstance().clearCache();
        }

        @Override
        public boolean isUpdated() throws RemoteException {
            return QQLiveDownloadManager.getInstance().isUpdated();
        }

        @Override
        public boolean needShowSwitchStorageTips() throws RemoteException {
            return QQLiveDownloadManager.getInstance().needShowSwitchStorageTips();
        }

        @Override
        public void clickSwitchStorageTips() throws RemoteException {
            QQLiveDownloadManager.getInstance().clickSwitchStorageTips();
        }

        @Override
        public boolean isCurrentStorageHasEnoughSpace(long minimumAvailableSpace, long lowStorageThreshold) throws RemoteException {
            return QQLiveDownloadManager.getInstance().isCurrentStorageHasEnoughSpace(minimumAvailableSpace, lowStorageThreshold);
        }

        @Override
        public void setTryAccelerate(boolean isTryAccelerate) throws RemoteException {
            // Acceleration goes straight to the TVK download manager and bypasses
            // QQLiveDownloadManager.
            TVKFactoryManager.getDownloadManager().setTryAccelerate(isTryAccelerate);
        }

        @Override
        public void onSwitchFront() throws RemoteException {
            // Front and background switches from clients go to OfflineAppSwitchObserver, which is
            // separate from the AppSwitchObserver calls made in onBind and onUnbind.
            OfflineAppSwitchObserver.onSwitchFront();
        }

        @Override
        public void onSwitchBackground() throws RemoteException {
            OfflineAppSwitchObserver.onSwitchBackground();
        }

        @Override
        public void switchCurrentStorage(String guid) throws RemoteException {
            QQLiveDownloadManager.getInstance().switchCurrentStorage(guid);
        }

        @Override
        public void setDownloadMultiCount(int count) throws RemoteException {
            QQLiveDownloadManager.getInstance().setDownloadMultiCount(count);
        }

        @Override
        public void checkFinalInit(boolean isHostAppCall) throws RemoteException {
            QQLiveDownloadManager.getInstance().checkFinalInit(isHostAppCall);
        }

        @Override
        public void setCanDownloadAndPlay(boolean canDownloadAndPlay) throws RemoteException {
            QQLiveDownloadManager.getInstance().setCanDownloadAndPlay(canDownloadAndPlay);
        }

        @Override
        public String getCurrentStorageID() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getCurrentStorageID();
        }

        @Override
        public StorageDevice getCurrentStorage() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getCurrentStorage();
        }

        @Override
        public int getDownloadingCount() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getDownloadingCount();
        }

        @Override
        public boolean hasDownloadRecord() throws RemoteException {
            return QQLiveDownloadManager.getInstance().hasDownloadRecord();
        }

        @Override
        public boolean hasDownloadingRecord() throws RemoteException {
            return QQLiveDownloadManager.getInstance().hasDownloadingRecord();
        }

        @Override
        public boolean isRecordWatched(String title, String cid) throws RemoteException {
            return QQLiveDownloadManager.getInstance().isRecordWatched(title, cid);
        }

        @Override
        public DownloadRichRecord queryDownload(String vid, String cid) throws RemoteException {
            return QQLiveDownloadManager.getInstance().queryDownload(vid, cid);
        }

        @Override
        public DownloadRichRecord queryPreDownload(String preIds) throws RemoteException {
            return QQLiveDownloadManager.getInstance().queryPreDownload(preIds);
        }

        @Override
        public FingerDownloadRichRecord queryFingerDownload(String id, String ukey) throws RemoteException {
            return null;
        }

        @Override
        public void addDownload(DownloadRichRecord record) throws RemoteException {
            QQLiveDownloadManager.getInstance().addDownload(record);
        }

        @Override
        public void addFingerDownload(FingerDownloadRichRecord fingerDownloadRecord) throws RemoteException {
            QQLiveDownloadManager.getInstance().addFingerDownload(fingerDownloadRecord);
        }

        @Override
        public void resumeDownload(DownloadRichRecord record) throws RemoteException {
            QQLiveDownloadManager.getInstance().resumeDownload(record);
        }

        @Override
        public void resumePreDownload(DownloadRichRecord record) throws RemoteException {
            QQLiveDownloadManager.getInstance().resumePreDownload(record);
        }

        @Override
        public void resumeFingerDownload(FingerDownloadRichRecord fingerDownloadRecord) throws RemoteException {
            QQLiveDownloadManager.getInstance().resumeFingerDownload(fingerDownloadRecord);
        }

        @Override
        public boolean stopFingerDownload(FingerDownloadRichRecord fingerDownloadRecord) throws RemoteException {
            return QQLiveDownloadManager.getInstance().stopFingerDownload(fingerDownloadRecord);
        }

        @Override
        public void stopDownload(DownloadRichRecord record) throws RemoteException {
            QQLiveDownloadManager.getInstance().stopDownload(record);
        }

        @Override
        public void updateDB(DownloadRichRecord record) throws RemoteException {
            QQLiveDownloadManager.getInstance().updateDB(record);
        }

        @Override
        public void startAllUnFinishedRecord() throws RemoteException {
            QQLiveDownloadManager.getInstance().startAllUnFinishedRecord();
        }

        @Override
        public void stopAllUnFinishedRecord() throws RemoteException {
            QQLiveDownloadManager.getInstance().stopAllUnFinishedRecord();
        }

        @Override
        public long getAllCacheSize() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getAllCacheSize();
        }

        @Override
        public int getAllRecordCount() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getAllRecordCount();
        }

        @Override
        public boolean isDownloadingInFreeMobileNet() throws RemoteException {
            return QQLiveDownloadManager.getInstance().isDownloadingInFreeMobileNet();
        }

        @Override
        public int getAllRecordCountOfGroup(String fileGroup) throws RemoteException {
            return QQLiveDownloadManager.getInstance().getAllRecordCountOfGroup(fileGroup);
        }

        @Override
        public List<StorageDevice> getStorageDeviceList() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getStorageDeviceList();
        }

        @Override
        public List<DownloadRichRecord> queryDownloadListByVid(List<String> list) throws RemoteException {
            return QQLiveDownloadManager.getInstance().queryDownloadListByVid(list);
        }

        @Override
        public int getUnFinishedRecordCount() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getUnFinishedRecordCount();
        }

        @Override
        public boolean isP2PConfigFinish() throws RemoteException {
            // Reads the static flag that P2PConfigFinishManager keeps rather than asking the
            // download manager, so the result is whatever that flag holds at the time of the call.
            return P2PConfigFinishManager.sIsConfigFinish;
        }

        @Override
        public long getCurrentAvailableSize() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getCurrentAvailableSize();
        }

        @Override
        public void registerOfflineCallback(IOfflineCallback callback) throws RemoteException {
            // Registering the same callback binder again replaces the earlier entry rather than
            // adding a second one, so that client still gets each event only once.
            mClientCallback.register(callback);
        }

        @Override
        public void removeAllUnFinishedRecord() throws RemoteException {
            QQLiveDownloadManager.getInstance().removeAllUnFinishedRecord();
        }

        @Override
        public List<DownloadGroupInfo> getDownloadGroupList() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getDownloadGroupList();
        }

        @Override
        public DownloadingGroupInfo getDownloadingGroupInfo() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getDownloadingGroupInfo();
        }

        @Override
        public List<FinishGroupInfo> getFinishedGroupList() throws RemoteException {
            return QQLiveDownloadManager.getInstance().getFinishedGroupList();
        }

        @Override
        public void removeFinishedGroupList(List<String> list) throws RemoteException {
            QQLiveDownloadManager.getInstance().removeFinishedGroupList(list);
        }

        @Override
        public List<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) throws RemoteException {
            return QQLiveDownloadManager.getInstance().queryFingerDownloadListByCid(cid);
        }

        @Override
        public void removeDownloadRecordList(List<DownloadRichRecord> list) throws RemoteException {
            QQLiveDownloadManager.getInstance().removeDownloadRecordList(list);
        }

        @Override
        public void removeDownloadRecordByVid(String vid, String cid) throws RemoteException {
            QQLiveDownloadManager.getInstance().removeDownloadRecordByVid(vid, cid);
        }

        @Override
        public List<DownloadRichRecord> queryDownloadListByCid(String cid) throws RemoteException {
            return QQLiveDownloadManager.getInstance().queryDownloadListByCid(cid);
        }

        @Override
        public DownloadRecordPageResponse getUnfinishedRecordList(String groupKey) throws RemoteException {
            return QQLiveDownloadManager.getInstance().getUnfinishedRecordList(groupKey);
        }

        @Override
        public DownloadRecordPageResponse getFinishedRecordList(String groupKey, String pageContext) throws RemoteException {
            return QQLiveDownloadManager.getInstance().getFinishedRecordList(groupKey, pageContext);
        }
    };

    /**
     * Called once from onCreate on a ThreadManager thread; the manager is initialized first, so
     * the service registers itself only with a manager that has already run init.
     */
    private void init() {
        initDownloadManager();
        registerListener();
    }

    /**
     * 初始化QQLive下载SDK
     */
    private void initDownloadManager() {
        QQLiveDownloadManager.getInstance().init(true);
    }

    /**
     * Synchronized so that two events arriving at the same time create only one HandlerThread and
     * Handler; once mHandler is set, later calls return at once.
     */
    private synchronized void initHandleThread() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("offlineService");
            // The thread must be started before getLooper, because getLooper waits for the running
            // thread to prepare its looper and returns null for a thread that has not been
            // started.
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /**
     * 注册各类监听
     */
    private void registerListener() {
        // Each registration below feeds one of the broadcast methods at the end of this class, so
        // a listener left out here means clients never hear of that kind of event.
        QQLiveDownloadManager qqLiveDownloadManager = QQLiveDownloadManager.getInstance();
        qqLiveDownloadManager.registerSwitchStorageListener(this);
        qqLiveDownloadManager.registerDownloadListener(this);
        qqLiveDownloadManager.registerDeviceChangeListener(this);
        qqLiveDownloadManager.setOfflineCheckFinalInitListener(this);
        DownloadEventManager.registerFreeDownloadChangeListener(this);
        P2PConfigFinishManager.setFinishListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so manager start-up is moved to a pool thread to keep
        // service creation from blocking on it.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

    }

    @Override
    public IBinder onBind(Intent intent) {
        // A first bind marks the app as in front; later binds after an unbind reach onRebind
        // instead, which does the same.
        AppSwitchObserver.onSwitchFront();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        AppSwitchObserver.onSwitchFront();
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client unbinds, the app is marked as in the background.
        AppSwitchObserver.onSwitchBackground();
        // 没有正在下载的任务时，检查是否需要更新P2P
        if (!QQLiveDownloadManager.getInstance().hasDownloadingRecord()) {
            DownloadConfigHelper.checkRequireUpdateP2P();
        }
        // Returning true makes the system call onRebind, not onBind, when clients bind again;
        // mBinder is still handed out either way.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start command is wrapped by the two monitor calls, and the value returned is the one
        // MethodMonitor.afterServiceOnStartCommand gives back, not the result of
        // super.onStartCommand.
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        return MethodMonitor.afterServiceOnStartCommand(2, this, intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HandlerThread exists only if some event was broadcast; quit drops any broadcasts
        // that were posted but not yet run.
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    @Override
    public void onSwitchStorageCompleted(final String storageId, final int errorCode) {
        // Ensures mHandler exists before posting; the remote calls then run on the handler thread,
        // so the caller of this listener does not wait on IPC and broadcasts never overlap.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // beginBroadcast takes a snapshot of the live clients and returns how many there
                // are; it must be paired with finishBroadcast, or the next beginBroadcast throws
                // IllegalStateException.
                final int size = mClientCallback.beginBroadcast();

                // Counts down from size and uses i - 1, visiting indices size-1 to 0; with 3
                // clients it calls 2, 1, 0, and with none the body is skipped but finishBroadcast
                // still runs.
                for (int i = size; i > 0; i--) {
                    try {
                        // A RemoteException is caught per client, so one failing client does not
                        // stop delivery to the ones after it.
                        mClientCallback.getBroadcastItem(i - 1).onSwitchStorageCompleted(storageId, errorCode);
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onTaskStatusChange(final String vid, final String format, final String preKey, final int status, final int errorCode) {
        // Same relay pattern as onSwitchStorageCompleted: create the handler if needed, post, and
        // broadcast to each client in reverse index order.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();
                for (int i = size; i > 0; i--) {
                    try {
                        // Arguments are passed on by position in the same order they were
                        // received.
                        mClientCallback.getBroadcastItem(i - 1).onTaskStatusChange(vid, format, preKey, status, errorCode);
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onDeviceChange() {
        // Carries no data; clients only learn that the device list changed and must query
        // getStorageDeviceList themselves.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();

                for (int i = size; i > 0; i--) {
                    try {
                        mClientCallback.getBroadcastItem(i - 1).onDeviceChange();
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onDownloadProgress(final String vid, final String format, final long progress, final int normalSpeed, final int accelerateSpeed, final long fileSize, final long canPlayDuration) {
        // Progress events can be frequent; each one becomes a separate posted task and a full
        // broadcast to every client.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();

                for (int i = size; i > 0; i--) {
                    try {
                        // The seven values keep their order, so a client reads them by position,
                        // whatever names its own parameters use.
                        mClientCallback.getBroadcastItem(i - 1).onDownloadProgress(vid, format, progress, normalSpeed, accelerateSpeed, fileSize, canPlayDuration);
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onFreeDownloadChange(final boolean isFreeDownload) {
        // Relays the free-download flag from DownloadEventManager to clients.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();
                for (int i = size; i > 0; i--) {
                    try {
                        mClientCallback.getBroadcastItem(i - 1).onFreeDownloadChange(isFreeDownload);
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onCheckFinalInitByOuter() {
        // Relays the outer final-init check from the manager to clients; the binder's
        // checkFinalInit is the way in for the matching request.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();
                for (int i = size; i > 0; i--) {
                    try {
                        mClientCallback.getBroadcastItem(i - 1).onCheckFinalInitByOuter();
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }

    @Override
    public void onP2PConfigFinish() {
        // Relays P2P config completion; clients can also poll the same state through
        // isP2PConfigFinish.
        initHandleThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int size = mClientCallback.beginBroadcast();
                for (int i = size; i > 0; i--) {
                    try {
                        // The log line sits inside the loop, so it is written once per registered
                        // client and not at all when no client is registered.
                        LogService.i("offline_cache_tag", TAG + ", onP2PConfigFinish");
                        mClientCallback.getBroadcastItem(i - 1).onP2PConfigFinish();
                    } catch (RemoteException e) {

                    }
                }
                mClientCallback.finishBroadcast();
            }
        });
    }
}
