/*
 * Runnable that reports a successfully loaded offline task, identified by its task ID, to each
 * remote client in the outer service's callback list.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class LoadOfflineSuccessBroadcast implements Runnable {

    public LoadOfflineSuccessBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId) {
        this.service = service;
        this.taskId = taskId;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;

    @Override
    public void run() {
        // Indices run from count-1 down to 0; with 0 clients nothing is called, and
        // finishBroadcast still runs.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            // A RemoteException is dropped so that the remaining clients are still notified.
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onLoadOfflineSuccess(taskId);
            } catch (RemoteException ignored) {
            }
        }
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
