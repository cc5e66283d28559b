/*
 * Wraps one progress snapshot of a download task for ListenerMgr delivery. The constructor stores
 * eight values: task ID, file path, bytes downloaded, progress, speed, total bytes, URL and update
 * time. onNotify passes them in that same order to IVBDownloadListener.onDownloadProgress.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadProgressNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    /**
     * taskId
     */
    public final String taskId;
    /**
     * file path
     */
    public final String filePath;
    /**
     * 下载字节数
     */
    public final long downloadedBytes;
    /**
     * 下载进度
     */
    public final int progress;
    /**
     * 最新网速
     */
    public final int speed;
    /**
     * 全部需要下载文件大小
     */
    public final long totalBytes;
    /**
     * 任务文件的url地址
     */
    public final String url;
    /**
     * 任务信息最后更新时间
     */
    public final long updateTime;

    public DownloadProgressNotify(String taskId, String filePath, long downloadedBytes, int progress, int speed, long totalBytes, String url, long updateTime) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.downloadedBytes = downloadedBytes;
        this.progress = progress;
        this.speed = speed;
        this.totalBytes = totalBytes;
        this.url = url;
        this.updateTime = updateTime;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // Order must match onDownloadProgress. Two pairs share a type, downloadedBytes/totalBytes
        // as long and progress/speed as int, so swapping either pair would compile silently.
        listener.onDownloadProgress(taskId, filePath, downloadedBytes, progress, speed, totalBytes, url, updateTime);
    }
}
