/*
 * Immutable status-change event for ListenerMgr. It is built from the task ID, file path, new
 * status, error code and message. onNotify passes those values in the same order to
 * IVBDownloadListener.onDownloadStatusChange, and no state changes between calls.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadStatusChangeNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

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

    public DownloadStatusChangeNotify(String taskId, String filePath, int status, int errorCode, String message) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // status and errorCode share the int type, so a swap here would compile but report the
        // wrong values.
        listener.onDownloadStatusChange(taskId, filePath, status, errorCode, message);
    }
}
