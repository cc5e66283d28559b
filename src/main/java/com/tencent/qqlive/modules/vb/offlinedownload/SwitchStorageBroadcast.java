package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

/**
 * Runnable that reports the outcome of a storage switch for one task to each remote client in the
 * outer service's callback list. The task ID and an int switch status are passed on unchanged.
 */
public final class SwitchStorageBroadcast implements Runnable {

    public SwitchStorageBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId, int switchStatus) {
        this.service = service;
        this.taskId = taskId;
        this.switchStatus = switchStatus;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;
    public final int switchStatus;

    @Override
    public void run() {
        // beginBroadcast gives the client count; decrementing before each call means a count of 2
        // calls items 1 and 0.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            // A RemoteException from one client is dropped so that the rest are still called.
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onSwitchStorageCompleted(
                        taskId, switchStatus);
            } catch (RemoteException ignored) {
            }
        }
        // Ends the broadcast started above once all indices are done.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
