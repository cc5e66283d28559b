/*
 * Runs the offline-download engine inside a child process and exposes it over Binder. Calls
 * arriving on the IVBDownloadManager stub go straight to VBTVKDownloadProxy static methods. Engine
 * events flow the other way: the proxy relays them to VBDownloadListenerImpl, which wraps each one
 * in a broadcast task posted on a dedicated HandlerThread. Remote clients subscribe through
 * registerCallback into mRemoteCallback. init starts the worker thread, registers the listener and
 * initialises the TVK engine. Only when the child-process config is done does it also apply
 * storage, user data and download limits and mark the service initialised.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.qqlive.utils.TVKThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton reached through getInstance; the private constructor prevents any other
 * instance.
 */
class VBOfflineServiceImpl {

    private static final String TAG = "OfflineServiceImpl";

    /**
     * Handed to the engine through getEncryptVer in initP2pConfig.
     */
    private static final int ENCRYPT_VER = 20739;
    /**
     * Log-level codes the engine's printLog may pass. They lie above Android's Log constants (2 to
     * 7), so the two switches in printLog never both match one value.
     */
    public static final int TVK_LOG_UTIL_ERROR = 10;
    public static final int TVK_LOG_UTIL_WARNING = 20;
    public static final int TVK_LOG_UTIL_INFO = 40;
    public static final int TVK_LOG_UTIL_DEBUG = 50;
    public static final int TVK_LOG_UTIL_VERBOSE = 60;

    /**
     * Null until init stores it; initP2pConfig reads it when initialising the engine.
     */
    private Context mAppContext;
    /**
     * Set to true only at the end of init, and only when the child-process config was complete;
     * nothing here resets it.
     */
    private boolean mIsServiceInitialized = false;

    /**
     * The thread and its handler are created together on first need and then live for the process.
     * Every listener callback is posted here, so broadcasts run one at a time in the order they
     * were posted.
     */
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandler;

    /**
     * A non-null handler means the thread already exists, so repeat calls do nothing. The thread
     * is started before getLooper is read, because getLooper returns null for a thread that was
     * never started.
     */
    private void checkAndInitHandler() {
        if (mWorkerHandler == null) {
            mWorkerThread = new HandlerThread("VBOfflineServiceImpl");
            mWorkerThread.start();
            mWorkerHandler = new Handler(mWorkerThread.getLooper());
        }
    }

    /**
     * Holds remote callbacks registered through the binder. RemoteCallbackList identifies each
     * callback by its underlying binder and drops it when the owning process dies. The field is
     * package-visible, so other classes in this package can reach it.
     */
    final RemoteCallbackList<IVBDownloadCallback> mRemoteCallback = new RemoteCallbackList<>();

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE once, thread-safely, on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final VBOfflineServiceImpl INSTANCE = new VBOfflineServiceImpl();
    }

    private VBOfflineServiceImpl() {
    }

    public static VBOfflineServiceImpl getInstance() {
        return VBOfflineServiceImpl.InstanceHolder.INSTANCE;
    }

    /**
     * Returns a ready handler even if init has not run yet, creating the thread on the spot.
     */
    private Handler getWorkerHandler() {
        checkAndInitHandler();
        return mWorkerHandler;
    }

    /**
     * Returns the same stub instance on every call.
     */
    @NonNull
    public Binder getBinder() {
        return mBinder;
    }

    /**
     * Each stub method forwards directly to VBTVKDownloadProxy on the thread that delivered the
     * call, with no hop to the worker thread.
     */
    private final Binder mBinder = new IVBDownloadManager.Stub() {
        @Override
        public boolean addDownloadRequest(VBDownloadParamInternal downloadParam,
                VBDownloadRecord downloadRecord) throws RemoteException {
            return VBTVKDownloadProxy.startDownload(downloadParam, downloadRecord);
        }

        @Override
        public void addDownloadRequests(List<VBDownloadParamInternal> downloadParams,
                List<VBDownloadRecord> downloadRecords) throws RemoteException {
            // A null or empty batch starts nothing.
            if (downloadParams == null || downloadParams.isEmpty()) {
                return;
            }
            if (downloadRecords == null || downloadRecords.size() != downloadParams.size()) {
                // record为空或者size不等的时候，全部用null传递
                for (VBDownloadParamInternal downloadParam : downloadParams) {
                    // A null element is harmless here, because startDownload returns false for it.
                    VBTVKDownloadProxy.startDownload(downloadParam, null);
                }
            } else {
                // record和param的数量是一致的，要保持一一对应
                final int downloadParamsSize = downloadParams.size();
                // Records are paired by index, e.g. with 3 params and 3 records, params[1] starts
                // with records[1]. Per-item startDownload results are discarded, so the caller
                // gets no success flag for the batch.
                for (int i = 0; i < downloadParamsSize; i++) {
                    VBDownloadParamInternal downloadParam = downloadParams.get(i);
                    IVBDownloadRecord downloadRecord = downloadRecords.get(i);
                    VBTVKDownloadProxy.startDownload(downloadParam, downloadRecord);
                }
            }
        }

        @Override
        public void appToBack() throws RemoteException {
            VBTVKDownloadProxy.appToBack();
        }

        @Override
        public void appToFront() throws RemoteException {
            VBTVKDownloadProxy.appToFront();
        }

        @Override
        public void clearCache() throws RemoteException {
            VBTVKDownloadProxy.clearCache();
        }

        @Override
        public long getCacheSize() throws RemoteException {
            return VBTVKDownloadProxy.getCacheSize();
        }

        @Override
        public String getCurrentVersion() throws RemoteException {
            return VBTVKDownloadProxy.getCurrentVersion();
        }

        @Override
        public VBDownloadRecord getDownloadRecord(String vid, String format) throws RemoteException {
            return VBTVKDownloadProxy.getDownloadRecord(vid, format);
        }

        @Override
        public List<VBDownloadRecord> getUnFinishedRecords() throws RemoteException {
            // Engine records are converted one by one into VBDownloadRecord before they are
            // returned over the binder.
            final List<IVBDownloadRecord> downloadRecords =
                    VBTVKDownloadProxy.getUnFinishedRecords();
            final int downloadRecordsSize = downloadRecords == null ? 0 : downloadRecords.size();
            // Stays null when the engine returns null or an empty list, so the client receives
            // null rather than an empty list; e.g. zero unfinished records yields null.
            List<VBDownloadRecord> offlineDownloadRecords = null;
            if (downloadRecordsSize > 0) {
                offlineDownloadRecords = new ArrayList<>(downloadRecordsSize);
                for (IVBDownloadRecord record : downloadRecords) {
                    VBDownloadRecord offlineRecord = VBDownloadRecord.fromIVBDownloadRecord(record);
                    offlineDownloadRecords.add(offlineRecord);
                }
            }
            return offlineDownloadRecords;
        }

        @Override
        public void pushEvent(int code) throws RemoteException {
            VBTVKDownloadProxy.pushEvent(code);
        }

        @Override
        public VBDownloadRecord queryDownload(String vid, String format) throws RemoteException {
            return VBTVKDownloadProxy.queryDownload(vid, format);
        }

        @Override
        public void registerCallback(IVBDownloadCallback callback) throws RemoteException {
            // The registration holds until removed; RemoteCallbackList drops it on its own if the
            // client's process dies.
            mRemoteCallback.register(callback);
        }

        @Override
        public boolean removeDownload(String vid, String format) throws RemoteException {
            return VBTVKDownloadProxy.removeDownload(vid, format);
        }

        @Override
        public void removeVideoStorage(String path) throws RemoteException {
            VBTVKDownloadProxy.removeVideoStorage(path);
        }

        @Override
        public boolean resumeDownload(VBDownloadParamInternal downloadParam)
                throws RemoteException {
            return VBTVKDownloadProxy.resumeDownload(downloadParam);
        }

        @Override
        public void setCanDownloadAndPlay(boolean isCanDownloadAndPlay) throws RemoteException {
            VBTVKDownloadProxy.setCanDownloadAndPlay(isCanDownloadAndPlay);
        }

        @Override
        public void setCookie(String cookie) throws RemoteException {
            VBTVKDownloadProxy.setCookie(cookie);
        }

        @Override
        public void setIsVip(boolean isVip) throws RemoteException {
            VBTVKDownloadProxy.setIsVip(isVip);
        }

        @Override
        public void setOfflineDownloadMultipleCount(int newCount) throws RemoteException {
            VBTVKDownloadProxy.setOfflineDownloadMultCount(newCount);
        }

        @Override
        public void setTryAccelerate(boolean isAccelerate) throws RemoteException {
            VBTVKDownloadProxy.setTryAccelerate(isAccelerate);
        }

        @Override
        public void setUpc(String camID) throws RemoteException {
            VBTVKDownloadProxy.setUpc(camID);
        }

        @Override
        public void setUserData(Bundle tvkUserData) throws RemoteException {
            // The proxy ignores a null bundle and converts any other bundle to a map before it
            // reaches the engine.
            VBTVKDownloadProxy.setUserData(tvkUserData);
        }

        @Override
        public void setVideoStorage(String path, String displayName) throws RemoteException {
            VBTVKDownloadProxy.setVideoStorage(path, displayName);
        }

        @Override
        public void startUpdateRecordByIndex(int index) throws RemoteException {
            VBTVKDownloadProxy.startUpdateRecordByIndex(index);
        }

        @Override
        public boolean stopDownload(String vid, String format) throws RemoteException {
            return VBTVKDownloadProxy.stopDownload(vid, format);
        }

        @Override
        public void switchVideoStorage(String path) throws RemoteException {
            VBTVKDownloadProxy.switchVideoStorage(path);
        }
    };

    /**
     * The single listener given to VBTVKDownloadProxy in initTvkListener; every engine event for
     * this service enters through it.
     */
    private final IVBDownloadListener listener = new VBDownloadListenerImpl();

    /** The engine listener; the broadcast tasks reach the service through outer. */
    final class VBDownloadListenerImpl implements IVBDownloadListener {
        final VBOfflineServiceImpl outer = VBOfflineServiceImpl.this;

        @Override
        public void onDownloadFacadeNetworkChange(int netWorkType) {
            // Like every callback below, this only builds a task on the calling thread; delivery
            // happens later on the worker thread, so the callback returns quickly.
            getWorkerHandler().post(
                    new FacadeNetworkChangeBroadcast(this, netWorkType));
        }

        @Override
        public void onDownloadOperateFinish(String vid, String format, int operateType, int ret,
                String msg) {
            getWorkerHandler().post(
                    new DownloadOperationFinishBroadcast(this, vid, format, operateType, ret, msg));
        }

        @Override
        public void onDownloadProgress(String vid, String format, long duration, int percent, int speed,
                long downloadsize, String filePath, long totalFileSize) {
            // Logs the pid so progress lines from this process can be told apart. The value
            // printed as progress is the duration argument.
            Logger.d(TAG,
                    new StringBuilder("ITVKDownloadListenerProxy onDownloadProgress, process: ")
                            .append(Process.myPid()).append(", vid: ").append(vid)
                            .append(", format: ").append(format).append(", progress: ")
                            .append(duration).toString());
            // Arguments go into the broadcast in the same order they arrived.
            getWorkerHandler().post(
                    new DownloadProgressBroadcast(this, vid, format, duration, percent, speed,
                            downloadsize, filePath, totalFileSize));
        }

        @Override
        public void onDownloadStatusChange(String vid, String format, int status, int errorCode,
                String msg) {
            getWorkerHandler().post(
                    new TaskStatusChangeBroadcast(this, vid, format, status,
                            errorCode, msg));
        }

        @Override
        public void onLoadOfflineSuccess(String videoId) {
            getWorkerHandler().post(new LoadOfflineSuccessBroadcast(this, videoId));
        }

        @Override
        public void onSwitchVideoStorage(String path, int status) {
            getWorkerHandler().post(new SwitchStorageBroadcast(this, path, status));
        }

        @Override
        public void onUpdateProcessChanged(int operateType, int errCode, int notifyErrCode,
                String msg, IVBDownloadRecord downloadRecord) {
            getWorkerHandler().post(new UpdateProcessChangedBroadcast(this, operateType, errCode,
                    notifyErrCode, msg, downloadRecord));
        }

        @Override
        public void onVerifyOfflineFailed(String vid, String format, int ret, long duration) {
            getWorkerHandler().post(
                    new VerifyOfflineFailedBroadcast(this, vid, format, ret, duration));
        }
    }

    /**
     * False until init completes with the child-process config present.
     */
    public boolean isServiceInitialized() {
        return mIsServiceInitialized;
    }

    /**
     * 子进程初始化
     *
     * @param context APP context
     */
    public void init(@NonNull Context context) {
        Logger.d(TAG, "VBOfflineServiceImpl init");
        VBChildProcessInitImpl.sPid = Process.myPid();
        VBOfflineDownloadService.getServiceInstance().onInit();
        // The context must be stored before initDownloadManager, whose
        // TVKTencentDownloadProxy.init call reads mAppContext.
        mAppContext = context;
        // Starts the worker thread now rather than when the first event arrives.
        checkAndInitHandler();
        // registerListener already installs the forwarding listener on the download manager, ahead
        // of engine initialisation in the next step.
        initTvkListener();
        initDownloadManager();
        // Without a finished child-process config, only the thread, listener and engine are set up
        // and mIsServiceInitialized stays false. A later init call repeats all of the earlier
        // steps as well.
        if (VBChildProcessInitImpl.isChildProcessConfigDone()) {
            // Hands the engine the configured executor before the remaining engine calls in this
            // block.
            TVKThreadUtil.setScheduledExecutorServiceInstance(
                    VBChildProcessInitImpl.getOfflineDownloadThreadPoolExecutor());
            initVideoStorage(VBChildProcessInitImpl.getStorageDevices());
            initUserData(VBChildProcessInitImpl.getUserData());
            // Storages are registered first, so the id switched to here can name one just added by
            // initVideoStorage.
            initCurrentStorage(VBChildProcessInitImpl.getCurrentStorageId());
            initDefaultMultiDownloadCount();
            // Set last, so it becomes true only after every step above returned without throwing.
            mIsServiceInitialized = true;
        }
    }

    private void initTvkListener() {
        VBTVKDownloadProxy.registerListener(listener);
    }

    private void initDownloadManager() {
        initP2pConfig();
    }

    /**
     * 初始化p2p配置
     */
    private void initP2pConfig() {
        // Supplies identity and logging hooks to the engine. App key, platform and guid are read
        // from VBChildProcessInitImpl on each call; the other getters return fixed values.
        ITVKUtils tvkUtilsImp = new ITVKUtils() {
            @Override
            public String getAppKey() {
                return VBChildProcessInitImpl.getAppKey();
            }

            @Override
            public String getAppVer() {
                return "";
            }

            @Override
            public int getEncryptVer() {
                return ENCRYPT_VER;
            }

            @Override
            public String getHostConfig() {
                return "";
            }

            @Override
            public String getOnlineSdtfrom() {
                return "";
            }

            @Override
            public String getPlatfrom() {
                return VBChildProcessInitImpl.getPlatform();
            }

            @Override
            public String getPlayerVersion() {
                return "";
            }

            @Override
            public String getStaGuid() {
                return VBChildProcessInitImpl.getStaGuid();
            }

            @Override
            public boolean isAuthorized() {
                return true;
            }

            @Override
            public void printLog(String logTag, int id, int logLevel, String cate, String msg) {
                // e.g. tag "P2P", id 7 and msg "start" give "P2P:7]start", logged with cate as the
                // Logger tag.
                String logMsg = String.format("%s:%d]%s", logTag, id, msg);
                // Android 日志级别
                switch (logLevel) {
                    // Android levels 2 to 6 map to the matching Logger call; TVK level codes fall
                    // through to default here.
                    case Log.VERBOSE:
                        Logger.v(cate, logMsg);
                        break;
                    case Log.DEBUG:
                        Logger.d(cate, logMsg);
                        break;
                    case Log.INFO:
                        Logger.i(cate, logMsg);
                        break;
                    case Log.WARN:
                        Logger.w(cate, logMsg);
                        break;
                    case Log.ERROR:
                        Logger.e(cate, logMsg);
                        break;
                    default:
                        break;
                }
                // TVK 日志级别
                switch (logLevel) {
                    // A level such as 40 lands here as info, while 4 (Log.INFO) was handled by the
                    // first switch. A value in neither set, e.g. 30 or 7, is not logged at all.
                    case TVK_LOG_UTIL_VERBOSE:
                        Logger.v(cate, logMsg);
                        break;
                    case TVK_LOG_UTIL_INFO:
                        Logger.i(cate, logMsg);
                        break;
                    case TVK_LOG_UTIL_DEBUG:
                        Logger.d(cate, logMsg);
                        break;
                    case TVK_LOG_UTIL_WARNING:
                        Logger.w(cate, logMsg);
                        break;
                    case TVK_LOG_UTIL_ERROR:
                        Logger.e(cate, logMsg);
                        break;
                    default:
                        break;
                }
            }
        };
        // Initialises the engine with the stored app context and the utils object above.
        TVKTencentDownloadProxy.init(mAppContext, "", tvkUtilsImp, null);
    }

    /**
     * The map must not be null. Each entry is registered only when both its path and name are
     * non-empty; null entries and blank halves are skipped silently.
     */
    private void initVideoStorage(@NonNull Map<String, String> videoStorageDevices) {
        for (Map.Entry<String, String> entry : videoStorageDevices.entrySet()) {
            if (entry != null) {
                String path = entry.getKey();
                String name = entry.getValue();
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
                    TVKFactoryManager.getDownloadManager().setVideoStorage(path, name);
                }
            }
        }
    }

    private void initUserData(@NonNull Map<String, Object> userData) {
        // The map is handed to the engine as is, unlike the binder path, which first converts a
        // Bundle.
        TVKFactoryManager.getDownloadManager().setUserData(userData);
    }

    private void initDefaultMultiDownloadCount() {
        // The limit from the child-process config applies at init; clients can change it later
        // through setOfflineDownloadMultipleCount.
        int initialDownloadLimit = VBChildProcessInitImpl.getInitialMultipleDownloadLimit();
        TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(initialDownloadLimit);
    }

    private void initCurrentStorage(String storageId) {
        TVKFactoryManager.getDownloadManager().switchVideoStorage(storageId);
    }

}
