/*
 * Runnable that relays one progress snapshot of a download task to each remote client in the outer
 * service's callback list. The snapshot holds bytes downloaded, percent, speed, total size, URL
 * and update time. It logs how many clients it is about to call and logs any call that fails,
 * instead of ignoring the failure.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class DownloadProgressBroadcast implements Runnable {

    public DownloadProgressBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, String taskId, String filePath, long downloadedBytes, int progress, int speed, long totalBytes, String url, long updateTime) {
        this.service = service;
        this.taskId = taskId;
        this.filePath = filePath;
        this.downloadedBytes = downloadedBytes;
        this.progress = progress;
        this.speed = speed;
        this.totalBytes = totalBytes;
        this.url = url;
        this.updateTime = updateTime;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final String taskId;
    public final String filePath;
    public final long downloadedBytes;
    public final int progress;
    public final int speed;
    public final long totalBytes;
    public final String url;
    public final long updateTime;

    @Override
    public void run() {
        int size = service.outer.mRemoteCallback.beginBroadcast();
        // The count is logged before any client is called, so it counts the clients targeted, not
        // the deliveries that succeed.
        Logger.d("OfflineServiceImpl", "ITVKDownloadListenerProxy onDownloadProgress, beginBroadcast num: " + size);
        // Walks indices downward: with 2 clients, item 1 is called and then item 0.
        while (size > 0) {
            size--;
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onDownloadProgress(
                        taskId, filePath, downloadedBytes, progress, speed, totalBytes, url, updateTime);
            } catch (RemoteException ex) {
                // The failure is logged rather than rethrown, so one unreachable client does not
                // stop delivery to the rest.
                Logger.e("OfflineServiceImpl", "ITVKDownloadListenerProxy onDownloadProgress", ex);
            }
        }
        // Ends the broadcast that beginBroadcast started once every index has been tried.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
