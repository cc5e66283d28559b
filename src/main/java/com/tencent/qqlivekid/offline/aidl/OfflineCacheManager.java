/*
 * Exposes the offline download service, which runs behind an AIDL binder, as static calls for the
 * rest of the app. Each synchronous wrapper first asks for a bind if the proxy is missing, then
 * forwards to the IOfflineService proxy, and turns any exception into a logged default. That
 * includes the NullPointerException from a proxy that has not connected yet. The callback variants
 * post a TimeoutChecker to one shared HandlerThread and answer through OfflineManagerCallback,
 * with a fixed fallback value on timeout. Events the service pushes back through sOfflineCallback
 * are passed on to five ListenerMgr registries. The proxy, the P2P-config flag and the rebind
 * counter are static state, set when the binder connects and cleared when it dies, which starts
 * another bind attempt.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.offline.client.util.OfflineFinalInitChecker;
import com.tencent.qqlivekid.offline.common.P2PSwitchUtil;
import com.tencent.qqlivekid.offline.interfaces.IDeviceChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.IOfflineLifecycleListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.manager.DownloadEventManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.SettingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineCacheManager {
    private static final String TAG = "OfflineCacheManager";

    // 3s未回调，超时
    private static final int DEFAULT_WAIT_TIME_MS = 3000;

    // 服务最多重拉次数
    private static final int SERVICE_RESTART_MAX_COUNT = 10;

    /**
     * Proxy to the remote service. It is null until sServiceConnection connects and becomes null
     * again after onDisconnected. Every wrapper reads it inside a try, so while it is null the
     * call ends in the catch branch and returns that method's default.
     */
    private static IOfflineService sOfflineService;

    /**
     * Gets both progress events and task-status events, from the service callback and from the
     * local onTaskStatusChange, so one registration receives both kinds.
     */
    private static ListenerMgr<IDownloadChangeListener> sDownloadChangeListenerMgr = new ListenerMgr<>();

    private static ListenerMgr<ISwitchStorageListener> sStorageListenerMgr = new ListenerMgr<>();

    private static ListenerMgr<IDeviceChangeListener> sDeviceChangeListenerMgr = new ListenerMgr<>();

    private static ListenerMgr<DownloadEventManager.IFreeDownloadChangeListener> sFreeDownloadListenerMgr = new ListenerMgr<>();

    /**
     * Holds lifecycle listeners. They are told when P2P configuration finishes and also when the
     * service process dies, through notifyServiceProcessKilled.
     */
    private static ListenerMgr<IOfflineLifecycleListener> sP2PConfigListenerMgr = new ListenerMgr<>();

    /**
     * Handler shared by all callback-style queries, so their work starts on the offlineManager
     * thread and not on the caller's thread. initHandleThread creates it lazily.
     */
    private static Handler sHandler;

    private static HandlerThread sHandlerThread;

    /**
     * Becomes true when the service reports that P2P configuration is done, either through
     * onP2PConfigFinish or when the flag is read on connect. It is reset to false when the binder
     * disconnects, so readers do not see a value left over from a dead process.
     */
    private static boolean sIsP2PConfigFinish = false;

    //进程重连服务次数
    private static int sReInitCount;

    /**
     * Binder callback that onServiceConnected registers with the service. Each method copies its
     * arguments into final locals and forwards them to the matching registry. No method here
     * touches the proxy.
     */
    private static IOfflineCallback sOfflineCallback = new OfflineCallback() {
        @Override
        public void onCheckFinalInitByOuter() throws RemoteException {
            // A final-init check that the service side asks for is handed to
            // OfflineFinalInitChecker unchanged.
            OfflineFinalInitChecker.onCheckFinalInitByOuter();
        }

        @Override
        public void onDeviceChange() throws RemoteException {
            OfflineCacheManager.sDeviceChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDeviceChangeListener>() {
                @Override
                public void onNotify(IDeviceChangeListener listener) {
                    listener.onDeviceChange();
                }
            });
        }

        @Override
        public void onDownloadProgress(final String vid, final String videoFormat, final long canPlayDuration, final int totalDuration, final int ratePercent,
                                       final long downloadDataSize, final long playCacheCapacity) throws RemoteException {
            OfflineCacheManager.sDownloadChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadChangeListener>() {
                @Override
                public void onNotify(IDownloadChangeListener listener) {
                    listener.onDownloadProgress(vid, videoFormat, canPlayDuration, totalDuration, ratePercent, downloadDataSize, playCacheCapacity);
                }
            });
        }

        @Override
        public void onFreeDownloadChange(final boolean isFreeDownload) throws RemoteException {
            OfflineCacheManager.sFreeDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<DownloadEventManager.IFreeDownloadChangeListener>() {
                @Override
                public void onNotify(DownloadEventManager.IFreeDownloadChangeListener listener) {
                    listener.onFreeDownloadChange(isFreeDownload);
                }
            });
        }

        @Override
        public void onP2PConfigFinish() throws RemoteException {
            LogService.i("offline_cache_tag", "OfflineCacheManager, onP2PConfigFinish");
            // The flag is set before listeners are notified, so a listener that calls
            // isP2PConfigFinish() from its callback already sees true.
            sIsP2PConfigFinish = true;
            OfflineCacheManager.sP2PConfigListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IOfflineLifecycleListener>() {
                @Override
                public void onNotify(IOfflineLifecycleListener listener) {
                    listener.onP2PConfigFinish();
                }
            });
        }

        @Override
        public void onSwitchStorageCompleted(final String storageID, final int errorCode) throws RemoteException {
            OfflineCacheManager.sStorageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ISwitchStorageListener>() {
                @Override
                public void onNotify(ISwitchStorageListener listener) {
                    listener.onSwitchStorageCompleted(storageID, errorCode);
                }
            });
        }

        @Override
        public void onTaskStatusChange(final String vid, final String videoFormat, final String httpUrl, final int curTaskStatus, final int errorCode) throws RemoteException {
            // Uses the same registry as the progress events, so one IDownloadChangeListener gets
            // both progress and status changes.
            OfflineCacheManager.sDownloadChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadChangeListener>() {
                @Override
                public void onNotify(IDownloadChangeListener listener) {
                    listener.onTaskStatusChange(vid, videoFormat, httpUrl, curTaskStatus, errorCode);
                }
            });
        }
    };

    /**
     * Most wrappers below follow this pattern: request a bind, then forward. Binding finishes
     * asynchronously, so a call made while unbound does not wait for it. It meets a null proxy, is
     * logged, and is dropped.
     */
    public static void addDownload(DownloadRichRecord record) {
        try {
            checkBindService();
            sOfflineService.addDownload(record);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void addFingerDownload(DownloadRichRecord record) {
        try {
            // Only the FingerDownloadRichRecord subtype is sent. Any other record, including null,
            // shows a long toast and never reaches the service.
            if (record instanceof FingerDownloadRichRecord) {
                checkBindService();
                sOfflineService.addFingerDownload((FingerDownloadRichRecord) record);
            } else {
                Toast.makeText(QQLiveKidApplication.getAppContext(),"addFingerDownload fail", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void allowMobileDownload() {
        try {
            checkBindService();
            sOfflineService.allowMobileDownload();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Public entry that starts and binds the service without checking the rebind counter.
     * checkBindService reaches it only after isNeedRestartService agrees.
     */
    public static void bindOfflineService() {
        // Without privacy consent nothing is started. The counter is cleared so that attempts
        // after consent start again from zero.
        if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
            sReInitCount = 0;
            return;
        }
        try {
            Context context = QQLiveKidApplication.getAppContext();
            Intent intent = new Intent(context, OfflineCacheService.class);
            // Starting the service as well as binding it keeps it running apart from this binding.
            // BIND_AUTO_CREATE creates it if needed. The result arrives later in
            // sServiceConnection.
            context.startService(intent);
            context.bindService(intent, sServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Acts only while unbound. Each call made while unbound goes through isNeedRestartService,
     * which advances the counter even if an earlier bind is still pending. For example, nine
     * foreground calls before the first connection each issue bindService. The tenth reports the
     * overrun and does not bind, and so does every call after it until a connection resets the
     * count.
     */
    private static void checkBindService() {
        if (sOfflineService == null && isNeedRestartService()) {
            bindOfflineService();
        }
    }

    /**
     * fromUser is passed on as is. As with the other wrappers, a call made while unbound is lost,
     * not queued.
     */
    public static void checkFinalInit(boolean fromUser) {
        try {
            checkBindService();
            sOfflineService.checkFinalInit(fromUser);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void clearCache() {
    }

    /**
     * Returns 0 both for an empty cache and when the service cannot be reached. Callers cannot
     * tell the two apart.
     */
    public static long getAllCacheSize() {
        try {
            checkBindService();
            return sOfflineService.getAllCacheSize();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static int getAllRecordCount() {
        try {
            checkBindService();
            return sOfflineService.getAllRecordCount();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static int getAllRecordCountOfGroup(String groupID) {
        try {
            checkBindService();
            return sOfflineService.getAllRecordCountOfGroup(groupID);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static long getCurrentAvailableSize() {
        try {
            checkBindService();
            return sOfflineService.getCurrentAvailableSize();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static StorageDevice getCurrentStorage() {
        try {
            checkBindService();
            return sOfflineService.getCurrentStorage();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * Falls back to an empty string, not null, so callers can compare the result without a null
     * check.
     */
    public static String getCurrentStorageID() {
        try {
            checkBindService();
            return sOfflineService.getCurrentStorageID();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return "";
        }
    }

    /**
     * The list is reversed in place before it is returned, so callers see the service's order
     * backwards. There are three outcomes: the reversed list when bound, null when the proxy is
     * still missing after the bind request, and a new empty list if the call or the reverse
     * throws. A null list from the service makes Collections.reverse throw, which gives the empty
     * list.
     */
    public static List<DownloadGroupInfo> getDownloadGroupList() {
        try {
            checkBindService();
            if (sOfflineService != null) {
                List<DownloadGroupInfo> list = sOfflineService.getDownloadGroupList();
                Collections.reverse(list);
                return list;
            }
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return new ArrayList<>();
        }
        return null;
    }

    /**
     * Returns -1 whenever queryDownload gives null. That covers an unknown vid and format pair, an
     * unbound service and a failed query alike.
     */
    public static int getDownloadStatus(String vid, String videoFormat) {
        DownloadRichRecord record = queryDownload(vid, videoFormat);
        if (record == null) {
            return -1;
        }
        return record.downloadStatus;
    }

    public static DownloadingGroupInfo getDownloadingGroupInfo() {
        try {
            checkBindService();
            return sOfflineService.getDownloadingGroupInfo();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return null;
        }
    }

    public static List<FinishGroupInfo> getFinishedGroupList() {
        try {
            checkBindService();
            return sOfflineService.getFinishedGroupList();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return new ArrayList<>();
        }
    }

    /**
     * On failure it returns a newly built response object, not null, so callers can read it
     * without a null check.
     */
    public static DownloadRecordPageResponse getFinishedRecordList(String groupID, String cursor) {
        try {
            checkBindService();
            return sOfflineService.getFinishedRecordList(groupID, cursor);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return new DownloadRecordPageResponse();
        }
    }

    public static List<StorageDevice> getStorageDeviceList() {
        try {
            checkBindService();
            return sOfflineService.getStorageDeviceList();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return new ArrayList<>();
        }
    }

    public static int getUnFinishedRecordCount() {
        try {
            checkBindService();
            return sOfflineService.getUnFinishedRecordCount();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static int getUnWatchedCount() {
        try {
            checkBindService();
            return sOfflineService.getUnWatchedCount();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return 0;
        }
    }

    public static DownloadRecordPageResponse getUnfinishedRecordList(String groupID) {
        try {
            checkBindService();
            return sOfflineService.getUnfinishedRecordList(groupID);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return new DownloadRecordPageResponse();
        }
    }

    public static void handleFinalInit() {
        try {
            checkBindService();
            sOfflineService.handleFinalInit();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * The callback chooses the mode. With no callback the method blocks on the binder call and
     * returns the answer. With a callback the return value is always false and carries no meaning.
     * The real answer arrives later from the handler thread, or false comes from onTimeout.
     */
    public static boolean hasDownloadRecord(final OfflineManagerCallback callback) {
        if (callback == null) {
            try {
                checkBindService();
                return sOfflineService.hasDownloadRecord();
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
                return false;
            }
        } else {
            checkBindService();
            initHandleThread();
            // The proxy is read only when the posted task runs, so a bind requested just above can
            // still complete before getData executes.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    new TimeoutChecker() {
                        @Override
                        public Object getData() throws Exception {
                            // The Boolean is returned boxed as Object and onSuccess casts it back,
                            // so getData and onSuccess must agree on the type.
                            return sOfflineService.hasDownloadRecord();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            callback.hasDownloadRecord((Boolean) data);
                        }

                        @Override
                        public void onTimeout() {
                            callback.hasDownloadRecord(false);
                        }
                    }.start(DEFAULT_WAIT_TIME_MS);
                }
            });
            return false;
        }
    }

    public static boolean hasDownloadingRecord() {
        try {
            checkBindService();
            return sOfflineService.hasDownloadingRecord();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * Synchronized so that callers arriving at the same time create only one HandlerThread and
     * Handler. Once sHandler is set, the same thread is reused, and the shown code never quits it.
     */
    private static synchronized void initHandleThread() {
        if (sHandler == null) {
            sHandlerThread = new HandlerThread("offlineManager");
            sHandlerThread.start();
            sHandler = new Handler(sHandlerThread.getLooper());
        }
    }

    /**
     * Returns true when the call throws, including while unbound. The callback variant below
     * reports false on timeout instead.
     */
    public static boolean isCurrentStorageHasEnoughSpace(long space, long fileSize) {
        try {
            checkBindService();
            return sOfflineService.isCurrentStorageHasEnoughSpace(space, fileSize);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return true;
    }

    public static boolean isDownloadingInFreeMobileNet() {
        try {
            checkBindService();
            return sOfflineService.isDownloadingInFreeMobileNet();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * Reads the cached flag without any IPC, so it also works while unbound. It is false before
     * the first connection and after a disconnect.
     */
    public static boolean isP2PConfigFinish() {
        return sIsP2PConfigFinish;
    }

    public static void isRecordWatched(String vid, String videoFormat, OfflineManagerCallback callback) {
        isRecordWatched(vid, videoFormat, callback, DEFAULT_WAIT_TIME_MS);
    }

    public static void isUpdated(OfflineManagerCallback callback) {
        isUpdated(callback, DEFAULT_WAIT_TIME_MS);
    }

    /**
     * The IPC runs on a ThreadManager worker, so the caller returns at once and the exit notice is
     * sent later.
     */
    public static void mainProcessExit() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkBindService();
                    sOfflineService.mainProcessExit();
                } catch (Exception e) {
                    LogService.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        });
    }

    public static boolean needShowSwitchStorageTips() {
        try {
            checkBindService();
            return sOfflineService.needShowSwitchStorageTips();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * Runs on whichever thread called onDisconnected: a binder thread for the death notice, or the
     * main thread for onServiceDisconnected.
     */
    private static void notifyServiceProcessKilled() {
        sP2PConfigListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IOfflineLifecycleListener>() {
            @Override
            public void onNotify(IOfflineLifecycleListener listener) {
                listener.onServiceProcessKilled();
            }
        });
    }

    /**
     * binderDied and onServiceDisconnected can both fire for the same death. The null check lets
     * only the first one clear state, notify and rebind, and makes the second a no-op.
     */
    private static void onDisconnected() {
        if (sOfflineService != null) {
            sOfflineService = null;
            sIsP2PConfigFinish = false;

            // The P2P switch state is told about the crash before lifecycle listeners hear that
            // the process was killed.
            P2PSwitchUtil.onP2PProcessCrash();
            notifyServiceProcessKilled();
            // Immediate rebind attempt, subject to the counter and foreground rules in
            // isNeedRestartService.
            checkBindService();
        }
    }

    /**
     * Called from the connection callback. The IPC setup is moved to a ThreadManager worker so the
     * thread that delivers onServiceConnected is not held by binder calls.
     */
    private static void onServiceConnected() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback is registered before the flag is read. A P2P finish that
                    // happens between the two steps is then still seen, either through the
                    // callback or through the read.
                    sOfflineService.registerOfflineCallback(sOfflineCallback);
                    sIsP2PConfigFinish = sOfflineService.isP2PConfigFinish();
                    // The parallel-download count from settings is pushed again on every
                    // connection, including connections to a restarted service process.
                    sOfflineService.setDownloadMultiCount(SettingManager.getCacheCount());

                    OfflineFinalInitChecker.onOfflineServiceConnected();
                } catch (Exception e) {
                    LogService.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        });
    }

    /**
     * Called only from the front/background listener, which already runs it on a ThreadManager
     * worker.
     */
    private static void onSwitchBackground() {
        try {
            checkBindService();
            sOfflineService.onSwitchBackground();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    private static void onSwitchFront() {
        try {
            checkBindService();
            sOfflineService.onSwitchFront();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * A local event that does not come from the service. Listeners get the status with empty
     * strings for videoFormat and httpUrl, so they must handle both being empty.
     */
    public static void onTaskStatusChange(final String vid, final int status, final int errorCode) {
        OfflineCacheManager.sDownloadChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDownloadChangeListener>() {
            @Override
            public void onNotify(IDownloadChangeListener listener) {
                listener.onTaskStatusChange(vid, "", "", status, errorCode);
            }
        });
    }

    /**
     * null means not found, unbound or failed. The list queries below return an empty list in
     * those cases instead.
     */
    public static DownloadRichRecord queryDownload(String vid, String videoFormat) {
        try {
            checkBindService();
            return sOfflineService.queryDownload(vid, videoFormat);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    /**
     * Returns a new empty list on failure. Callers can iterate without a null check but cannot
     * tell a failure from having no records.
     */
    public static List<DownloadRichRecord> queryDownloadListByCid(String cid) {
        try {
            checkBindService();
            return sOfflineService.queryDownloadListByCid(cid);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return new ArrayList<>();
    }

    public static List<DownloadRichRecord> queryDownloadListByVid(List<String> vidList) {
        try {
            checkBindService();
            return sOfflineService.queryDownloadListByVid(vidList);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return new ArrayList<>();
    }

    public static FingerDownloadRichRecord queryFingerDownload(String vid, String videoFormat) {
        try {
            checkBindService();
            return sOfflineService.queryFingerDownload(vid, videoFormat);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static List<FingerDownloadRichRecord> queryFingerDownloadListByCid(String cid) {
        try {
            checkBindService();
            return sOfflineService.queryFingerDownloadListByCid(cid);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return new ArrayList<>();
    }

    /**
     * Looked up by vid alone, unlike queryDownload, which also needs the video format.
     */
    public static DownloadRichRecord queryPreDownload(String vid) {
        try {
            checkBindService();
            return sOfflineService.queryPreDownload(vid);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    /**
     * Registration only changes the static local registry. Listeners can therefore be added before
     * the service connects, and they stay in place across reconnects without being registered with
     * the service again.
     */
    public static void registerDeviceChangeListener(IDeviceChangeListener deviceChangeListener) {
        sDeviceChangeListenerMgr.register(deviceChangeListener);
    }

    public static void registerDownloadListener(IDownloadChangeListener downloadChangeListener) {
        sDownloadChangeListenerMgr.register(downloadChangeListener);
    }

    public static void registerFreeDownloadChangeListener(DownloadEventManager.IFreeDownloadChangeListener listener) {
        sFreeDownloadListenerMgr.register(listener);
    }

    public static void registerOfflineLifecycleListener(IOfflineLifecycleListener listener) {
        sP2PConfigListenerMgr.register(listener);
    }

    public static void registerSwitchStorageListener(ISwitchStorageListener switchStorageListener) {
        sStorageListenerMgr.register(switchStorageListener);
    }

    public static void removeAllUnFinishedRecord() {
        try {
            checkBindService();
            sOfflineService.removeAllUnFinishedRecord();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void removeDownloadRecordByVid(String vid, String videoFormat) {
        try {
            checkBindService();
            sOfflineService.removeDownloadRecordByVid(vid, videoFormat);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void removeDownloadRecordList(List<DownloadRichRecord> list) {
        try {
            checkBindService();
            sOfflineService.removeDownloadRecordList(list);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void removeFinishedGroupList(List<String> list) {
        try {
            checkBindService();
            sOfflineService.removeFinishedGroupList(list);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void resumeDownload(DownloadRichRecord record) {
        try {
            checkBindService();
            sOfflineService.resumeDownload(record);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Non-finger records are ignored without any message, unlike addFingerDownload, which shows a
     * toast.
     */
    public static void resumeFingerDownload(DownloadRichRecord record) {
        try {
            if (record instanceof FingerDownloadRichRecord) {
                checkBindService();
                sOfflineService.resumeFingerDownload((FingerDownloadRichRecord) record);
            }
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void resumePreDownload(DownloadRichRecord record) {
        try {
            checkBindService();
            sOfflineService.resumePreDownload(record);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void setCanDownloadAndPlay(boolean flag) {
        try {
            checkBindService();
            sOfflineService.setCanDownloadAndPlay(flag);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Callback-only query. A null callback returns before any bind or post. The answer is
     * delivered from the handler thread, and on timeout the callback receives false.
     */
    public static void isRecordWatched(final String vid, final String videoFormat, final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.isRecordWatched(vid, videoFormat);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.isRecordWatched((Boolean) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.isRecordWatched(false);
                    }
                }.start(timeoutMs);
            }
        });
    }

    /**
     * Same pattern as isRecordWatched, but the timeout fallback is true, so the callback receives
     * true when no answer arrives in time.
     */
    public static void isUpdated(final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.isUpdated();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.isUpdated((Boolean) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.isUpdated(true);
                    }
                }.start(timeoutMs);
            }
        });
    }

    /**
     * record must not be null: the field is written outside any try, so a null record throws to
     * the caller. The flag is changed on the caller's own object before updateDB runs. If the
     * service cannot be reached, that object still says watched while nothing was stored.
     */
    public static void setDownloadRecordWatched(DownloadRichRecord record) {
        record.watchFlag = 1;
        updateDB(record);
    }

    public static void setTryAccelerate(boolean type) {
        try {
            checkBindService();
            sOfflineService.setTryAccelerate(type);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void startAllUnFinishedRecord() {
        try {
            checkBindService();
            sOfflineService.startAllUnFinishedRecord();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void startFirstRecord() {
        try {
            checkBindService();
            sOfflineService.startFirstRecord();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void stopAllUnFinishedRecord() {
        try {
            checkBindService();
            sOfflineService.stopAllUnFinishedRecord();
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void stopDownload(DownloadRichRecord record) {
        try {
            checkBindService();
            sOfflineService.stopDownload(record);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Returns false for a non-finger record, an unbound service or a failure, as well as when the
     * service itself returns false.
     */
    public static boolean stopFingerDownload(DownloadRichRecord record) {
        try {
            if (record instanceof FingerDownloadRichRecord) {
                checkBindService();
                return sOfflineService.stopFingerDownload((FingerDownloadRichRecord) record);
            }
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * Returns nothing. In the shown code, storage-switch results reach callers only through
     * onSwitchStorageCompleted and the registered ISwitchStorageListener instances.
     */
    public static void switchCurrentStorage(String storageID) {
        try {
            checkBindService();
            sOfflineService.switchCurrentStorage(storageID);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void unRegisterDeviceChangeListener(IDeviceChangeListener deviceChangeListener) {
        sDeviceChangeListenerMgr.unregister(deviceChangeListener);
    }

    public static void unRegisterDownloadListener(IDownloadChangeListener downloadChangeListener) {
        sDownloadChangeListenerMgr.unregister(downloadChangeListener);
    }

    public static void unRegisterOfflineLifecycleListener(IOfflineLifecycleListener listener) {
        sP2PConfigListenerMgr.unregister(listener);
    }

    public static void unRegisterSwitchStorageListener(ISwitchStorageListener switchStorageListener) {
        sStorageListenerMgr.unregister(switchStorageListener);
    }

    /**
     * Failures, including an unbound service, are only logged, so callers such as
     * setDownloadRecordWatched are not told when a write was lost.
     */
    public static void updateDB(DownloadRichRecord record) {
        try {
            checkBindService();
            sOfflineService.updateDB(record);
        } catch (Exception e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * This overload and the two after it only add DEFAULT_WAIT_TIME_MS as the timeout.
     */
    public static void getCurrentStorage(final OfflineManagerCallback callback) {
        getCurrentStorage(callback, DEFAULT_WAIT_TIME_MS);
    }

    public static void hasDownloadingRecord(final OfflineManagerCallback callback) {
        hasDownloadingRecord(callback, DEFAULT_WAIT_TIME_MS);
    }

    public static void isCurrentStorageHasEnoughSpace(final long leftspace, final long next, OfflineManagerCallback callback) {
        isCurrentStorageHasEnoughSpace(leftspace, next, callback, DEFAULT_WAIT_TIME_MS);
    }

    /**
     * Decides whether a missing service may be rebound. It counts only calls made while this
     * process appears in the running-process list. Attempts 1 to 9 return the foreground state, so
     * a background app never rebinds. From the 10th attempt on it reports
     * "app_warning_service_retry_overtime" and returns false. The counter is cleared when the
     * service connects and while the privacy policy is not yet agreed. A null context,
     * a missing own pid or any exception also yields false.
     */
    private static boolean isNeedRestartService() {
        try {
            if (QQLiveKidApplication.getAppContext() == null) {
                return false;
            }
            ActivityManager manager = (ActivityManager) QQLiveKidApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            int myPid = android.os.Process.myPid();
            boolean isForeground = AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext());
            // Worked trace: with sReInitCount at 8, a call raises it to 9; 9 < 10, so the
            // foreground state is returned. The next call raises it to 10 and reports instead of
            // allowing a rebind.
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (myPid == processInfo.pid) {
                    sReInitCount += 1;
                    if (sReInitCount < SERVICE_RESTART_MAX_COUNT) {
                        return isForeground;
                    } else {
                        MTAReport.reportUserEvent("app_warning_service_retry_overtime");
                        return false;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void queryDownload(String vid, String videoFormat, final OfflineManagerCallback callback) {
        queryDownload(vid, videoFormat, callback, DEFAULT_WAIT_TIME_MS);
    }

    /**
     * Private timed variant behind the public three-argument overload. On timeout the callback
     * receives null, the same value as a record that was not found.
     */
    private static void queryDownload(final String vid, final String videoFormat, final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.queryDownload(vid, videoFormat);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.queryDownload((DownloadRichRecord) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.queryDownload(null);
                    }
                }.start(timeoutMs);
            }
        });
    }

    /**
     * On timeout the callback receives a null StorageDevice, the same value the synchronous
     * getCurrentStorage returns on failure.
     */
    public static void getCurrentStorage(final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();

        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.getCurrentStorage();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.getCurrentStorage((StorageDevice) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.getCurrentStorage(null);
                    }
                }.start(timeoutMs);
            }
        });
    }

    /**
     * On timeout the callback receives false, the same value the synchronous hasDownloadingRecord
     * returns on failure.
     */
    public static void hasDownloadingRecord(final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.hasDownloadingRecord();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.hasDownloadingRecord((Boolean) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.hasDownloadingRecord(false);
                    }
                }.start(timeoutMs);

            }
        });
    }

    /**
     * Both longs are passed unchanged to the service. On timeout the answer is false, the opposite
     * of the synchronous overload's default of true on failure.
     */
    public static void isCurrentStorageHasEnoughSpace(final long leftspace, final long next, final OfflineManagerCallback callback, final long timeoutMs) {
        if (callback == null) {
            return;
        }
        checkBindService();
        initHandleThread();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new TimeoutChecker() {
                    @Override
                    public Object getData() throws Exception {
                        return sOfflineService.isCurrentStorageHasEnoughSpace(leftspace, next);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        callback.isCurrentStorageHasEnoughSpace((Boolean) data);
                    }

                    @Override
                    public void onTimeout() {
                        callback.isCurrentStorageHasEnoughSpace(false);
                    }
                }.start(timeoutMs);

            }
        });
    }

    /**
     * Android delivers these callbacks on the main thread. The proxy is stored first, and the
     * rebind counter is reset so that a later death gets a fresh set of attempts.
     */
    private static ServiceConnection sServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                LogService.i("offline_cache_tag", "onServiceConnected");
                sOfflineService = IOfflineService.Stub.asInterface(service);
                sReInitCount = 0;
                // The death link adds a second notice of process death, on a binder thread, beside
                // onServiceDisconnected, and onDisconnected's null guard absorbs the duplicate. If
                // linkToDeath throws because the binder is already dead, the proxy stays set and
                // the setup in OfflineCacheManager.onServiceConnected is skipped.
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        onDisconnected();
                    }
                }, 0);
                OfflineCacheManager.onServiceConnected();
            } catch (Exception e) {
                LogService.e(TAG, e.getLocalizedMessage(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogService.i("offline_cache_tag", "onServiceDisconnected");
            onDisconnected();
        }
    };

    /**
     * Passes app front/background switches on to the service. Each switch moves to a ThreadManager
     * worker so the observer's thread does not wait on IPC.
     */
    private static final AppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchBackground() {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    OfflineCacheManager.onSwitchBackground();
                }
            });
        }

        @Override
        public void onSwitchFront() {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    OfflineCacheManager.onSwitchFront();
                }
            });
        }
    };

    static {
        // Runs once, when the class is first initialised. Front/background forwarding therefore
        // starts on the first use of any static member of this class, not at app start.
        AppSwitchObserver.register(mFrontBackgroundSwitchListener);
    }
}
