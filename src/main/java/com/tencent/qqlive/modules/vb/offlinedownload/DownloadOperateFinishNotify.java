/*
 * Packs a finished task operation (task ID, file path, operation, result, message) into an
 * immutable object for ListenerMgr. Its onNotify replays those five values into
 * IVBDownloadListener.onDownloadOperateFinish in the order they were given to the constructor.
 * Because nothing changes after construction, the one object can serve every listener it is passed
 * to.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class DownloadOperateFinishNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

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

    public DownloadOperateFinishNotify(String taskId, String filePath, int operation, int result, String message) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.operation = operation;
        this.result = result;
        this.message = message;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // operation comes before result here; both are int, so the compiler will not catch them
        // being swapped.
        listener.onDownloadOperateFinish(taskId, filePath, operation, result, message);
    }
}
