/*
 * Runnable that sends an update-process event (state, percent, error code, task ID, record) to
 * each remote client in the outer service's callback list. Before each remote call, the stored
 * IVBDownloadRecord is passed through VBDownloadRecord.fromIVBDownloadRecord, so clients receive
 * the concrete VBDownloadRecord type and not the interface reference.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

public final class UpdateProcessChangedBroadcast implements Runnable {

    public UpdateProcessChangedBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, int state, int percent, int errorCode, String taskId, IVBDownloadRecord record) {
        this.service = service;
        this.state = state;
        this.percent = percent;
        this.errorCode = errorCode;
        this.taskId = taskId;
        this.record = record;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final int state;
    public final int percent;
    public final int errorCode;
    public final String taskId;
    public final IVBDownloadRecord record;

    @Override
    public void run() {
        // Gives the client count; indices are visited from count-1 down to 0.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            try {
                // The conversion happens inside the loop, so it runs once per client. With 3
                // clients fromIVBDownloadRecord is called 3 times, and with 0 clients it is never
                // called.
                service.outer.mRemoteCallback.getBroadcastItem(size).onUpdateProcessChanged(
                        state, percent, errorCode, taskId, VBDownloadRecord.fromIVBDownloadRecord(record));
            } catch (RemoteException ignored) {
            }
        }
        // Closes the broadcast opened by beginBroadcast after the loop.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
