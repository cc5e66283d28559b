/*
 * Immutable update-process event for ListenerMgr, holding state, percent, error code, task ID and
 * a download record. onNotify passes them in that order to
 * IVBDownloadListener.onUpdateProcessChanged. The record goes over as the reference given to the
 * constructor, so any listener sees whatever that object holds when it is called.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

public final class UpdateProcessChangedNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    /**
     * 当前任务状态
     */
    public final int state;
    /**
     * 进度
     */
    public final int percent;
    /**
     * 错误码 - 如果失败
     */
    public final int errorCode;
    /**
     * taskId
     */
    public final String taskId;
    /**
     * No conversion is applied here, unlike the remote broadcast of the same event.
     */
    public final IVBDownloadRecord record;

    public UpdateProcessChangedNotify(int state, int percent, int errorCode, String taskId, IVBDownloadRecord record) {
        this.state = state;
        this.percent = percent;
        this.errorCode = errorCode;
        this.taskId = taskId;
        this.record = record;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // The three leading int arguments (state, percent, errorCode) must stay in this order,
        // since the compiler cannot tell them apart.
        listener.onUpdateProcessChanged(state, percent, errorCode, taskId, record);
    }
}
