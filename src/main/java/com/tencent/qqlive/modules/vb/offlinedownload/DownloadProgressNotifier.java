/*
 * Holds one download-progress event as eight final values and replays them into onDownloadProgress
 * on the listener it is given. The values are passed in the same order the constructor received
 * them.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadProgressNotifier implements ListenerMgr.INotifyCallback {

    public final String vid;
    public final String format;
    public final long progress;
    public final int status;
    public final int errCode;
    public final long downloadSize;
    public final String filePath;
    public final long totalSize;

    /**
     * mgr must be an IVBDownloadListener; any other object makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void onNotify(Object mgr) {
        ((IVBDownloadListener)mgr).onDownloadProgress(vid, format, progress, status, errCode,
                downloadSize, filePath, totalSize);
    }

    public DownloadProgressNotifier(String vid, String format, long progress, int status, int errCode,
            long downloadSize, String filePath, long totalSize) {
        this.vid = vid;
        this.format = format;
        this.progress = progress;
        this.status = status;
        this.errCode = errCode;
        this.downloadSize = downloadSize;
        this.filePath = filePath;
        this.totalSize = totalSize;
    }
}
