/*
 * Carries the result of an operation on a download task to an IVBDownloadListener through
 * ListenerMgr's notify callback. The constructor stores the task ID, file path, operation code,
 * result code and message in final fields. onNotify passes them unchanged to
 * onDownloadOperateFinish, so the same instance can be handed to any number of listeners.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadOperateFinishAltNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    /**
     * 任务ID
     */
    public final String taskId;
    /**
     * 文件路径
     */
    public final String filePath;

    /**
     * 下载任务操作
     */
    public final int operation;
    /**
     * 下载任务操作结果
     */
    public final int result;
    /**
     * 操作结果描述
     */
    public final String message;

    public DownloadOperateFinishAltNotify(String taskId, String filePath, int operation, int result, String message) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.operation = operation;
        this.result = result;
        this.message = message;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // Arguments keep the constructor's order; operation and result are both int, so swapping
        // them would still compile but mislabel the event.
        listener.onDownloadOperateFinish(taskId, filePath, operation, result, message);
    }
}
