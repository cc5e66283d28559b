/*
 * Keeps one process-wide proxy to the offline download service. It binds to VBOfflineService on
 * first use, stores the returned IVBDownloadManager binder interface, and forwards each public
 * call across it. Every public operation first calls checkAndBindService, then reads mManager once
 * into a local. When that local is still null, or the remote call throws RemoteException, the
 * operation returns false, 0 or null instead of failing. Connection callbacks set and clear
 * mManager and the binding flag under mLock. Once connected, the service gets
 * remoteDownloadCallback, whose events are relayed to the listeners held in
 * mOutDownloadListenerHolder.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VBDownloadServiceImpl {
    private static final String TAG = "VBDOWNLOAD-ManagerImpl";
    /**
     * Guards writes to mManager and mIsServiceBindingInProgress, so only one bindService request
     * is outstanding at a time.
     */
    private final Object mLock = new Object();
    /**
     * Null until onServiceConnected delivers a binder, and null again after any disconnect;
     * volatile so callers on other threads see the latest value without taking mLock.
     */
    private volatile IVBDownloadManager mManager;
    /**
     * Holds the caller-registered listeners and is never reset by the connection callbacks, so
     * listeners stay registered across a service reconnect.
     */
    private final VBDownloadListenerWrapper mOutDownloadListenerHolder = new VBDownloadListenerWrapper();
    /**
     * True from the moment bindService is issued until a connect, disconnect, null-binding or
     * binding-died callback; it keeps repeated calls from binding again while the first request is
     * pending.
     */
    private boolean mIsServiceBindingInProgress = false;

    /**
     * Lazy holder: the instance, and with it the first bind request, is only created when
     * getInstance is first called.
     */
    private static class InstanceHolder {
        private static final VBDownloadServiceImpl INSTANCE = new VBDownloadServiceImpl();
    }

    /**
     * Double-checked: the outer test skips the lock on the common connected path, and the inner
     * test under mLock ensures two racing threads issue a single bindService. bindService returns
     * before the connection exists, so the caller that triggers it still sees a null mManager and
     * gets the default result. BIND_AUTO_CREATE creates the service if it is not already running.
     */
    private void checkAndBindService() {
        if (mManager == null && !mIsServiceBindingInProgress) {
            synchronized (mLock) {
                if (mManager == null && !mIsServiceBindingInProgress) {
                    mIsServiceBindingInProgress = true;
                    Context context = getContext();
                    Intent intent = new Intent(context, VBOfflineService.class);
                    context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        }
    }

    public static VBDownloadServiceImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Single connection object reused for every bind request; its type is the inner class below,
     * which shadows android.content.ServiceConnection by name.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection();

    /** The connection to the download service; its death recipient reaches this manager through outer. */
    final class ServiceConnection implements android.content.ServiceConnection {
        final VBDownloadServiceImpl outer = VBDownloadServiceImpl.this;


        /**
         * Stores the manager, links a death recipient to the binder, clears the in-progress flag,
         * and then registers remoteDownloadCallback so service events reach this process. If
         * service is null, mManager is left as it was but the flag is still cleared, so the next
         * public call binds again. Registration goes through a local snapshot, so a disconnect
         * racing in between cannot cause a null dereference.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d(TAG, "onServiceConnected, pid: " + Process.myPid() + ", thread: " + Process.myTid() + ", " + Thread.currentThread());
            if (service != null) {
                synchronized (mLock) {
                    mManager = IVBDownloadManager.Stub.asInterface(service);
                }
                try {
                    // A failure here is only logged; the manager is kept, but no death
                    // notification is linked for this binder.
                    service.linkToDeath(new ServiceDeathRecipient(this), 0);
                } catch (RemoteException e) {
                    Logger.e(TAG, "linkToDeath exception", e);
                }
            }
            synchronized (mLock) {
                mIsServiceBindingInProgress = false;
            }
            IVBDownloadManager manager = mManager;
            if (manager != null) {
                try {
                    manager.registerCallback(remoteDownloadCallback);
                } catch (RemoteException e) {
                    Logger.e(TAG, "registerCallback exception", e);
                }
            }
        }

        /**
         * Both disconnect paths reset state through onDisconnected, so the next public call issues
         * a fresh bind.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected");
            onDisconnected();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Logger.d(TAG, "onBindingDied");
            onDisconnected();
        }

        /**
         * Reached when the service hands back no binder; clears the same state as onDisconnected,
         * so a later public call retries the bind.
         */
        @Override
        public void onNullBinding(ComponentName name) {
            Logger.d(TAG, "onNullBinding");
            synchronized (mLock) {
                mManager = null;
                mIsServiceBindingInProgress = false;
            }
        }
    }

    /**
     * Receives events from the service and relays each one to a wrapper method with unchanged
     * arguments; some names differ, e.g. onSwitchStorageCompleted becomes onSwitchVideoStorage and
     * onTaskStatusChange becomes onDownloadStatusChange.
     */
    private final IVBDownloadCallback remoteDownloadCallback = new IVBDownloadCallback.Stub() {

        @Override
        public void onDownloadFacadeNetworkChange(int netType) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadFacadeNetworkChange(netType);
        }

        @Override
        public void onDownloadOperationFinish(String vid, String definition, int errorCode, int operationType, String extraMsg) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadOperateFinish(vid, definition, errorCode, operationType, extraMsg);
        }

        @Override
        public void onDownloadProgress(String vid, String definition, long currentFileSize, int downloadStatus, int playableDuration, long currentDownloadSpeed, String extraMsg, long totalFileSize) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadProgress(vid, definition, currentFileSize, downloadStatus, playableDuration, currentDownloadSpeed, extraMsg, totalFileSize);
        }

        @Override
        public void onLoadOfflineSuccess(String requestId) throws RemoteException {
            mOutDownloadListenerHolder.onLoadOfflineSuccess(requestId);
        }

        @Override
        public void onSwitchStorageCompleted(String path, int result) throws RemoteException {
            mOutDownloadListenerHolder.onSwitchVideoStorage(path, result);
        }

        @Override
        public void onTaskStatusChange(String vid, String definition, int downloadStatus, int playableDuration, String extraMsg) throws RemoteException {
            mOutDownloadListenerHolder.onDownloadStatusChange(vid, definition, downloadStatus, playableDuration, extraMsg);

        }

        @Override
        public void onUpdateProcessChanged(int hitCount, int totalCount, int flag, String curVid, VBDownloadRecord curDownloadRecord) throws RemoteException {
            mOutDownloadListenerHolder.onUpdateProcessChanged(hitCount, totalCount, flag, curVid, curDownloadRecord);
        }

        @Override
        public void onVerifyOfflineFailed(String requestId, String reason, int code, long ret) throws RemoteException {
            mOutDownloadListenerHolder.onVerifyOfflineFailed(requestId, reason, code, ret);
        }
    };

    /**
     * Returns the application context from the RAFT global holder; checkAndBindService builds its
     * Intent and binds with this context.
     */
    @NonNull
    public Context getContext() {
        return RAApplicationContext.getGlobalContext().getContext();
    }

    /**
     * Shared reset for the disconnect callbacks. Callers that already took a manager snapshot may
     * still call into it; the resulting RemoteException is logged by each method.
     */
    final void onDisconnected() {
        Logger.d(TAG, "onDisconnected");
        synchronized (mLock) {
            mManager = null;
            mIsServiceBindingInProgress = false;
        }
    }

    /**
     * Private so InstanceHolder is the only creator; binding starts here, so the service is
     * requested as soon as the singleton exists.
     */
    private VBDownloadServiceImpl() {
        Logger.d(TAG, "VBDownloadManagerImpl()");
        checkAndBindService();
    }

    /**
     * Converts the public param to VBDownloadParamInternal before the remote call. Returns false
     * when unbound, on RemoteException, or when the service reports failure; downloadRecord may be
     * null.
     */
    public boolean addDownload(VBDownloadParam param, @Nullable VBDownloadRecord downloadRecord) {
        Logger.d(TAG, "addDownload, pid: " + Process.myPid() + ", thread: " + Process.myTid() + ", " + Thread.currentThread());
        checkAndBindService();
        boolean isSuccess = false;
        // Snapshot read: a disconnect that nulls mManager after this line cannot turn the call
        // into a NullPointerException; the same pattern appears in every forwarding method below.
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                VBDownloadParamInternal internalParam = VBDownloadParamUtils.paramToInternalParam(param);
                isSuccess = manager.addDownloadRequest(internalParam, downloadRecord);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return isSuccess;
    }

    public void appToBack() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.appToBack();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void appToFront() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.appToFront();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void clearCache() {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.clearCache();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Synchronized on this rather than mLock, so listener changes are serialized only among
     * themselves, independent of the binding state.
     */
    public synchronized void clearOutListeners() {
        mOutDownloadListenerHolder.clear();
    }

    /**
     * Returns 0 both when unbound and on RemoteException, so a 0 does not prove the cache is
     * empty.
     */
    public long getCacheSize() {
        checkAndBindService();
        long result = 0L;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                result = manager.getCacheSize();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return result;
    }

    public String getCurrentVersion() {
        checkAndBindService();
        String result = null;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                result = manager.getCurrentVersion();
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return result;
    }

    public IVBDownloadRecord getDownloadRecord(String vid, String definition) {
        checkAndBindService();
        IVBDownloadRecord result = null;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                result = manager.getDownloadRecord(vid, definition);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when unbound, on RemoteException, or when the service
     * returns null or no records. Otherwise it returns a fresh list of the same records typed as
     * IVBDownloadRecord; e.g. 3 records yield a list of size 3, and 0 records yield null.
     */
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        checkAndBindService();
        List<IVBDownloadRecord> outRecords = null;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                List<VBDownloadRecord> records = manager.getUnFinishedRecords();
                int length = records == null ? 0 : records.size();
                if (length > 0) {
                    outRecords = new ArrayList<>(length);
                    outRecords.addAll(records);
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return outRecords;
    }

    public void pushEvent(int eventCode) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.pushEvent(eventCode);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public IVBDownloadRecord queryDownload(String vid, String definition) {
        checkAndBindService();
        IVBDownloadRecord result = null;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                result = manager.queryDownload(vid, definition);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * Listeners are kept locally and need no binding, so they can be registered before the service
     * connects.
     */
    public synchronized void registerDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.register(listener);
    }

    public boolean removeDownload(String vid, String definition) {
        Logger.d(TAG, "removeDownload, vid: " + vid + ", format: " + definition);
        checkAndBindService();
        boolean isSuccess = false;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                isSuccess = manager.removeDownload(vid, definition);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return isSuccess;
    }

    public void removeVideoStorage(String path) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.removeVideoStorage(path);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public boolean resumeDownload(VBDownloadParam param) {
        Logger.d(TAG, "resumeDownload");
        checkAndBindService();
        boolean isSuccess = false;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                VBDownloadParamInternal internalParam = VBDownloadParamUtils.paramToInternalParam(param);
                isSuccess = manager.resumeDownload(internalParam);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return isSuccess;
    }

    public void setCanDownloadAndPlay(boolean canDownloadAndPlay) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setCanDownloadAndPlay(canDownloadAndPlay);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setCookie(String cookie) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setCookie(cookie);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setIsVip(boolean isVip) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setIsVip(isVip);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setOfflineDownloadMultipleCount(int count) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setOfflineDownloadMultipleCount(count);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setTryAccelerate(boolean value) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setTryAccelerate(value);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setUpc(String upc) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setUpc(upc);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * The map is converted to a Bundle by VBDownloadParamUtils.mapToBundle only when a manager is
     * available; when unbound, the data is dropped.
     */
    public void setUserData(Map<String, Object> data) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                Bundle internalData = VBDownloadParamUtils.mapToBundle(data);
                manager.setUserData(internalData);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void setVideoStorage(String path, String mode) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.setVideoStorage(path, mode);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    public void startUpdateRecordByIndex(int atIndex) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.startUpdateRecordByIndex(atIndex);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Returns false when unbound, on RemoteException, or when the service reports failure.
     */
    public boolean stopDownload(String vid, String definition) {
        Logger.d(TAG, "addDownload");
        checkAndBindService();
        boolean isSuccess = false;
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                isSuccess = manager.stopDownload(vid, definition);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
        return isSuccess;
    }

    public void switchVideoStorage(String path) {
        checkAndBindService();
        IVBDownloadManager manager = mManager;
        if (manager != null) {
            try {
                manager.switchVideoStorage(path);
            } catch (RemoteException e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Synchronized like registerDownloadListener, so register and unregister calls from different
     * threads do not interleave.
     */
    public synchronized void unregisterDownloadListener(IVBDownloadListener listener) {
        mOutDownloadListenerHolder.unregister(listener);
    }
}
