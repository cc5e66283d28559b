/*
 * Delivers a task status change to an IVBDownloadListener via ListenerMgr. The task ID, file path,
 * status, error code and message are fixed at construction. onNotify forwards them as they are to
 * onDownloadStatusChange, so the object can be reused for every listener it is handed to.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadStatusChangeAltNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    /**
     * taskId
     */
    public final String taskId;
    /**
     * 文件路径
     */
    public final String filePath;
    /**
     * 当前任务状态
     */
    public final int status;
    /**
     * 错误码
     */
    public final int errorCode;
    /**
     * 描述
     */
    public final String message;

    public DownloadStatusChangeAltNotify(String taskId, String filePath, int status, int errorCode, String message) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // status precedes errorCode; both are int, so their order is not checked by the compiler.
        listener.onDownloadStatusChange(taskId, filePath, status, errorCode, message);
    }
}
