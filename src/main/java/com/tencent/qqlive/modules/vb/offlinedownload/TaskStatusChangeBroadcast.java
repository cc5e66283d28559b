/*
 * Runnable that sends a task status change to each remote client in the outer service's callback
 * list. The event holds the task ID, file path, status, error code and message. The values are
 * captured at construction, so the broadcast reports the state as it was when the Runnable was
 * built, not when it runs.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class TaskStatusChangeBroadcast implements Runnable {

    public TaskStatusChangeBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId, String filePath, int status, int errorCode, String message) {
        this.service = service;
        this.taskId = taskId;
        this.filePath = filePath;
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;
    public final String filePath;
    public final int status;
    public final int errorCode;
    public final String message;

    @Override
    public void run() {
        // Returns the number of clients; the loop then calls them from the highest index down to
        // 0.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            // A client that throws RemoteException is skipped, and the others still receive the
            // status change.
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onTaskStatusChange(
                        taskId, filePath, status, errorCode, message);
            } catch (RemoteException ignored) {
            }
        }
        // Closes the broadcast after every index has been tried, including when the count was 0.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
