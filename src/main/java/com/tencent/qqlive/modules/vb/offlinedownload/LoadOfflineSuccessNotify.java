/*
 * Passes a successfully loaded offline task's ID to IVBDownloadListener.onLoadOfflineSuccess
 * through ListenerMgr.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class LoadOfflineSuccessNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    public final String taskId;

    public LoadOfflineSuccessNotify(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The same final task ID is given to each listener this object is passed to.
     */
    @Override
    public void onNotify(IVBDownloadListener listener) {
        listener.onLoadOfflineSuccess(taskId);
    }
}
