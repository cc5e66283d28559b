/*
 * Fans each download callback out to any number of IVBDownloadListener instances kept in a
 * ListenerMgr, and delivers them on the main thread. Each interface callback captures its
 * arguments and posts a Runnable to mMainHandler. When the Runnable runs, it builds a notifier
 * object and passes it to ListenerMgr.startNotify for the registered listeners. Progress events
 * use ProgressNotifyTask, which calls notifyDownloadProgress. That method notifies on whatever
 * thread calls it and does not post. register, unregister and clear change the listener set
 * directly on the calling thread.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

class VBDownloadListenerWrapper implements IVBDownloadListener {
    private static final String TAG = "ListenerWrapper";
    private final ListenerMgr<IVBDownloadListener> mListenerMgr = new ListenerMgr<>();
    /**
     * Bound to the main looper when the wrapper is constructed. Runnables posted with no delay run
     * in posting order, so listeners see events in the order the callbacks arrived.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds a copy of the progress arguments taken when the event was posted. Later progress
     * callbacks post their own tasks and never change this one.
     */
    private class ProgressNotifyTask implements Runnable {
        private final int downloadStatus;
        private final long downloadedBytes;
        private final int errCode;
        private final String format;
        private final String path;
        private final long progress;
        private final long totalBytes;
        private final String vid;

        ProgressNotifyTask(String vid, String format, long progress, int downloadStatus, int errCode, long downloadedBytes, String path, long totalBytes) {
            this.vid = vid;
            this.format = format;
            this.progress = progress;
            this.downloadStatus = downloadStatus;
            this.errCode = errCode;
            this.downloadedBytes = downloadedBytes;
            this.path = path;
            this.totalBytes = totalBytes;
        }

        public void run() {
            VBDownloadListenerWrapper.this.notifyDownloadProgress(this.vid, this.format, this.progress, this.downloadStatus, this.errCode, this.downloadedBytes, this.path, this.totalBytes);
        }
    }

    VBDownloadListenerWrapper() {
    }

    /**
     * Calling this directly notifies listeners at once on the caller's thread. onDownloadProgress
     * reaches it only through a posted ProgressNotifyTask, so that path runs on the main thread.
     */
    public void notifyDownloadProgress(String vid, String format, long progress, int downloadStatus, int errCode, long downloadedBytes, String path, long totalBytes) {
        this.mListenerMgr.startNotify(new DownloadProgressNotifier(vid, format, progress, downloadStatus, errCode, downloadedBytes, path, totalBytes));
    }

    /**
     * Empties the listener set only. Runnables already posted to mMainHandler are not removed and
     * still run afterwards.
     */
    public void clear() {
        this.mListenerMgr.clear();
    }

    @Override
    public void onDownloadFacadeNetworkChange(int state) {
        // The notifier is built inside the lambda, so it is created on the main thread when the
        // post runs, not on the thread that reported the event.
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new FacadeNetworkChangeNotify(state)));
    }

    @Override
    public void onDownloadOperateFinish(String vid, String format, int operate, int errCode, String videoInfo) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new DownloadOperateFinishAltNotify(vid, format, operate, errCode, videoInfo)));
    }

    @Override
    public void onDownloadProgress(String vid, String format, long progress, int downloadStatus, int errCode, long downloadedBytes, String path, long totalBytes) {
        // Progress is the only callback here that logs, and it logs just the vid, format and
        // progress value.
        Logger.d(TAG, "onDownloadProgress, vid: " + vid + ", format: " + format + ", progress: " + progress);
        // A named task is posted here, unlike the lambdas the other callbacks use.
        this.mMainHandler.post(new ProgressNotifyTask(vid, format, progress, downloadStatus, errCode, downloadedBytes, path, totalBytes));
    }

    @Override
    public void onDownloadStatusChange(String vid, String format, int downloadStatus, int errCode, String videoInfo) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new DownloadStatusChangeAltNotify(vid, format, downloadStatus, errCode, videoInfo)));
    }

    @Override
    public void onLoadOfflineSuccess(String vid) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new LoadOfflineSuccessNotify(vid)));
    }

    @Override
    public void onSwitchVideoStorage(String infoUrl, int switchResult) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new SwitchStorageNotifier(infoUrl, switchResult)));
    }

    @Override
    public void onUpdateProcessChanged(int stage, int current, int total, String message, IVBDownloadRecord record) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new UpdateProcessChangedAltNotify(stage, current, total, message, record)));
    }

    @Override
    public void onVerifyOfflineFailed(String vid, String format, int errType, long errCode) {
        this.mMainHandler.post(() -> mListenerMgr.startNotify(new VerifyOfflineFailedAltNotify(vid, format, errType, errCode)));
    }

    public void register(IVBDownloadListener listener) {
        this.mListenerMgr.register(listener);
    }

    public void unregister(IVBDownloadListener listener) {
        this.mListenerMgr.unregister(listener);
    }
}
