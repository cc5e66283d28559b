/*
 * Runnable that sends an operation-finished event to each client in the outer service's remote
 * callback list. It reaches that list through the listener implementation it holds.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class DownloadOperationFinishBroadcast implements Runnable {

    public DownloadOperationFinishBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId, String filePath, int operation, int result, String message) {
        this.service = service;
        this.taskId = taskId;
        this.filePath = filePath;
        this.operation = operation;
        this.result = result;
        this.message = message;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;
    public final String filePath;
    public final int operation;
    public final int result;
    public final String message;

    @Override
    public void run() {
        // beginBroadcast returns the client count, and the loop walks the indices from count-1
        // down to 0. A count of 3 calls items 2, 1 and 0; a count of 0 skips the loop.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            // A RemoteException from one client is dropped so that the remaining clients still get
            // the event.
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onDownloadOperationFinish(
                        taskId, filePath, operation, result, message);
            } catch (RemoteException ignored) {
            }
        }
        // Closes the broadcast opened above; it is reached even when no client was registered.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
