/*
 * Carries an update-process event to an IVBDownloadListener through ListenerMgr. It holds the
 * state, percent, error code, task ID and a download record. onNotify passes these to
 * onUpdateProcessChanged in that order, handing over the record reference it was built with.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

public final class UpdateProcessChangedAltNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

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
     * The listener gets this same object, not a copy. The remote broadcast instead passes the
     * record through VBDownloadRecord.fromIVBDownloadRecord.
     */
    public final IVBDownloadRecord record;

    public UpdateProcessChangedAltNotify(int state, int percent, int errorCode, String taskId, IVBDownloadRecord record) {
        this.state = state;
        this.percent = percent;
        this.errorCode = errorCode;
        this.taskId = taskId;
        this.record = record;
    }

    @Override
    public void onNotify(IVBDownloadListener listener) {
        // state, percent and errorCode are all int, so their order here is the only thing keeping
        // them apart.
        listener.onUpdateProcessChanged(state, percent, errorCode, taskId, record);
    }
}
