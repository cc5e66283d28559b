/*
 * Process-wide singleton that forwards download commands to the static VBTVKDownloadProxy and
 * relays the proxy's callbacks to externally registered listeners. Construction registers
 * mListener with the proxy. mListener passes each callback, arguments unchanged, to
 * mOutDownloadListenerHolder, a VBDownloadListenerWrapper that re-posts them to the main thread.
 * Commands that take a VBDownloadParam first convert it with
 * VBDownloadParamUtils.paramToInternalParam, and setUserData converts its map to a Bundle.
 * Registering, unregistering and clearing listeners are synchronized on the instance. The command
 * methods are not synchronized and return the proxy's results directly.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;

import java.util.List;
import java.util.Map;

class VBDownloadServiceChildProcessImpl {
    private static final String TAG = "VBDOWNLOAD-ManagerChildImpl";
    /**
     * This field is initialized before mOutDownloadListenerHolder, but it reads the holder only
     * when a callback fires. Registration with the proxy happens in the constructor body, after
     * all field initializers, so the holder is already assigned by then.
     */
    private final IVBDownloadListener mListener = new IVBDownloadListener() {
        @Override
        public void onDownloadFacadeNetworkChange(int netType) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onDownloadFacadeNetworkChange(netType);
        }

        @Override
        public void onDownloadOperateFinish(String globalId, String globalName, int operateType, int errCode, String errMSg) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onDownloadOperateFinish(globalId, globalName, operateType, errCode, errMSg);
        }

        @Override
        public void onDownloadProgress(String vID, String format, long progress, int downloadStatus, int errCode, long loaded, String msg, long total) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onDownloadProgress(vID, format, progress, downloadStatus, errCode, loaded, msg, total);
        }

        @Override
        public void onDownloadStatusChange(String filePath, String videoInfo, int downloadState, int errCode, String errMsg) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onDownloadStatusChange(filePath, videoInfo, downloadState, errCode, errMsg);
        }

        @Override
        public void onLoadOfflineSuccess(String url) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onLoadOfflineSuccess(url);
        }

        @Override
        public void onSwitchVideoStorage(String videoStorage, int result) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onSwitchVideoStorage(videoStorage, result);
        }

        @Override
        public void onUpdateProcessChanged(int state, int path, int title, String message, IVBDownloadRecord record) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onUpdateProcessChanged(state, path, title, message, record);
        }

        @Override
        public void onVerifyOfflineFailed(String playUrl, String busInfo, int errorCode, long downSize) {
            VBDownloadServiceChildProcessImpl.this.mOutDownloadListenerHolder.onVerifyOfflineFailed(playUrl, busInfo, errorCode, downSize);
        }
    };
    private final VBDownloadListenerWrapper mOutDownloadListenerHolder = new VBDownloadListenerWrapper();

    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call. JVM
     * class-initialization locking guarantees that concurrent first calls all receive the same
     * object.
     */
    private static class InstanceHolder {
        private static final VBDownloadServiceChildProcessImpl INSTANCE = new VBDownloadServiceChildProcessImpl();

        private InstanceHolder() {
        }
    }

    public static VBDownloadServiceChildProcessImpl getInstance() {
        // Logs on every call, not only the first.
        Logger.d(TAG, "getInstance");
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs once because the class is a singleton, so mListener is registered with the proxy once
     * per process and is never unregistered.
     */
    private VBDownloadServiceChildProcessImpl() {
        VBTVKDownloadProxy.registerListener(this.mListener);
    }

    /**
     * downloadRecord may be null. The log records pid, thread id and thread so you can see which
     * process and thread issued the request.
     */
    public boolean addDownload(VBDownloadParam downloadParam, @Nullable IVBDownloadRecord downloadRecord) {
        Logger.d(TAG, "addDownload, pid: " + android.os.Process.myPid() + ", thread: " + android.os.Process.myTid() + ", " + Thread.currentThread());
        return VBTVKDownloadProxy.startDownload(VBDownloadParamUtils.paramToInternalParam(downloadParam), downloadRecord);
    }

    public void appToBack() {
        VBTVKDownloadProxy.appToBack();
    }

    public void appToFront() {
        VBTVKDownloadProxy.appToFront();
    }

    public void clearCache() {
        VBTVKDownloadProxy.clearCache();
    }

    /**
     * Synchronized with register and unregister so these three never interleave on the wrapper.
     * Clearing leaves mListener registered with the proxy, so callbacks keep arriving but reach no
     * outside listener.
     */
    public synchronized void clearOutListeners() {
        this.mOutDownloadListenerHolder.clear();
    }

    public long getCacheSize() {
        return VBTVKDownloadProxy.getCacheSize();
    }

    public String getCurrentVersion() {
        return VBTVKDownloadProxy.getCurrentVersion();
    }

    public IVBDownloadRecord getDownloadRecord(String vID, String format) {
        return VBTVKDownloadProxy.getDownloadRecord(vID, format);
    }

    public List<IVBDownloadRecord> getUnFinishedRecords() {
        return VBTVKDownloadProxy.getUnFinishedRecords();
    }

    public void pushEvent(int eventCode) {
        VBTVKDownloadProxy.pushEvent(eventCode);
    }

    public IVBDownloadRecord queryDownload(String vID, String format) {
        return VBTVKDownloadProxy.queryDownload(vID, format);
    }

    public synchronized void registerDownloadListener(IVBDownloadListener downloadListener) {
        this.mOutDownloadListenerHolder.register(downloadListener);
    }

    public boolean removeDownload(String vID, String format) {
        Logger.d(TAG, "removeDownload, vid: " + vID + ", format: " + format);
        return VBTVKDownloadProxy.removeDownload(vID, format);
    }

    public void removeVideoStorage(String url) {
        VBTVKDownloadProxy.removeVideoStorage(url);
    }

    /**
     * Converts the parameter the same way addDownload does, but passes no record to the proxy.
     */
    public boolean resumeDownload(VBDownloadParam downloadParam) {
        Logger.d(TAG, "resumeDownload");
        return VBTVKDownloadProxy.resumeDownload(VBDownloadParamUtils.paramToInternalParam(downloadParam));
    }

    public void setCanDownloadAndPlay(boolean flag) {
        VBTVKDownloadProxy.setCanDownloadAndPlay(flag);
    }

    public void setCookie(String cookies) {
        VBTVKDownloadProxy.setCookie(cookies);
    }

    public void setIsVip(boolean isVip) {
        VBTVKDownloadProxy.setIsVip(isVip);
    }

    /**
     * Forwards the limit unchanged to the proxy's setOfflineDownloadMultCount.
     */
    public void setOfflineDownloadMultipleCount(int limit) {
        VBTVKDownloadProxy.setOfflineDownloadMultCount(limit);
    }

    public void setTryAccelerate(boolean isAccelerate) {
        VBTVKDownloadProxy.setTryAccelerate(isAccelerate);
    }

    public void setUpc(String upc) {
        VBTVKDownloadProxy.setUpc(upc);
    }

    /**
     * The map is converted to a Bundle by VBDownloadParamUtils.mapToBundle before it reaches the
     * proxy.
     */
    public void setUserData(Map<String, Object> userData) {
        VBTVKDownloadProxy.setUserData(VBDownloadParamUtils.mapToBundle(userData));
    }

    public void setVideoStorage(String storage, String storageName) {
        VBTVKDownloadProxy.setVideoStorage(storage, storageName);
    }

    public void startUpdateRecordByIndex(int mode) {
        VBTVKDownloadProxy.startUpdateRecordByIndex(mode);
    }

    /**
     * Only logs the call. The vid and type are not logged here, unlike removeDownload.
     */
    public boolean stopDownload(String vID, String type) {
        Logger.d(TAG, "stopDownload");
        return VBTVKDownloadProxy.stopDownload(vID, type);
    }

    public void switchVideoStorage(String homeDir) {
        VBTVKDownloadProxy.switchVideoStorage(homeDir);
    }

    public synchronized void unregisterDownloadListener(IVBDownloadListener downloadListener) {
        this.mOutDownloadListenerHolder.unregister(downloadListener);
    }
}
