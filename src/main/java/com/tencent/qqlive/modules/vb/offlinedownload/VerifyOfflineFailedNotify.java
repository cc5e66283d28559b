/*
 * Immutable failed-verification event for ListenerMgr, built from the task ID, file path, error
 * code and file size. onNotify replays them in that order to
 * IVBDownloadListener.onVerifyOfflineFailed, so the object can be handed to each listener
 * unchanged.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class VerifyOfflineFailedNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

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

    public VerifyOfflineFailedNotify(String taskId, String filePath, int errorCode, long fileSize) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.errorCode = errorCode;
        this.fileSize = fileSize;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // taskId and filePath are both String, so keeping their order is the only thing that stops
        // them being reported the wrong way round.
        listener.onVerifyOfflineFailed(taskId, filePath, errorCode, fileSize);
    }
}
