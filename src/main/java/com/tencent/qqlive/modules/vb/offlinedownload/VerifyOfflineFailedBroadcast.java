/*
 * Runnable that tells each remote client in the outer service's callback list that verifying an
 * offline file failed. It passes the task ID, file path, error code and file size.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class VerifyOfflineFailedBroadcast implements Runnable {

    public VerifyOfflineFailedBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId, String filePath, int errorCode, long fileSize) {
        this.service = service;
        this.taskId = taskId;
        this.filePath = filePath;
        this.errorCode = errorCode;
        this.fileSize = fileSize;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;
    public final String filePath;
    public final int errorCode;
    public final long fileSize;

    @Override
    public void run() {
        // The count from beginBroadcast drives a downward loop: with 2 clients, item 1 is called
        // and then item 0.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            // A RemoteException is dropped so that one dead client does not stop the others from
            // being told.
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onVerifyOfflineFailed(
                        taskId, filePath, errorCode, fileSize);
            } catch (RemoteException ignored) {
            }
        }
        // Ends the broadcast once the loop finishes, including when no client is registered.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
