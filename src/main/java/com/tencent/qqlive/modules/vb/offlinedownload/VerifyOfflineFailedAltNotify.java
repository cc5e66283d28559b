/*
 * Reports a failed offline verification to an IVBDownloadListener via ListenerMgr. The task ID,
 * file path, error code and file size are fixed at construction. onNotify forwards them in that
 * order to onVerifyOfflineFailed.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class VerifyOfflineFailedAltNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    /**
     * 任务ID
     */
    public final String taskId;
    /**
     * 文件路径
     */
    public final String filePath;
    /**
     * 错误码
     */
    public final int errorCode;
    /**
     * 文件大小
     */
    public final long fileSize;

    public VerifyOfflineFailedAltNotify(String taskId, String filePath, int errorCode, long fileSize) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.errorCode = errorCode;
        this.fileSize = fileSize;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // fileSize is a long and errorCode an int, so mixing those two up would not compile,
        // unlike a swap of the two strings.
        listener.onVerifyOfflineFailed(taskId, filePath, errorCode, fileSize);
    }
}
