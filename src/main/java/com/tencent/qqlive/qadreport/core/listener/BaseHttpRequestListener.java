/*
 * Decides what happens to an ad report event once its HTTP request finishes, then tells an
 * optional ReportListener. onFinish treats error code 0 as success and removes the event from
 * storage through ReportManager.INSTANCE. On failure it either stores the event again for a later
 * attempt or gives up on it. Giving up means handing the event to the subclass's doReport and
 * removing it. Subclasses supply only doReport, which runs solely on that give-up path.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

public abstract class BaseHttpRequestListener implements IQADHttpReportListener {

    /**
     * listener to inform http request result
     */
    private final ReportListener listener;

    /**
     * reporter type passed back to the listener
     */
    private final int reporterType;

    /**
     * report event
     */
    private final ReportEvent reportEvent;

    /**
     * If the report task is added to DB
     */
    private final boolean needRetry;

    BaseHttpRequestListener(@NonNull ReportEvent reportEvent,
                            @Nullable ReportListener listener,
                            boolean needRetry,
                            int reporterType) {
        this.reporterType = reporterType;
        this.reportEvent = reportEvent;
        // needRetry only changes the failure path; when false, each failure is reported and
        // removed at once.
        this.needRetry = needRetry;
        this.listener = listener;
    }

    @Override
    public void onFinish(int errorCode, @Nullable String errorMessage) {
        boolean reportSucceed = (errorCode == 0);
        // 上报结束，首先判断是否需要重试
        // 上报成功
        if (reportSucceed) {
            // 上报成功，需要从数据库中删除事件
            ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
        } else if (needRetry) {
            reportEvent.increaseFailedCount();
            // Five failures is the cap. A count of 3 becomes 4 here and the event is stored again,
            // while a count of 4 becomes 5 and the event is reported and dropped.
            if (reportEvent.getFailedCount() < 5) {
                // 上报失败需要重试，但是失败次数小于5次
                // 将数据添加到数据库中
                ReportManager.INSTANCE.addEventToStorage(reportEvent);
            } else {
                // 上报失败，且上报失败数达到5次，数据需要上报
                // 上报失败日志
                doReport(errorCode, reportEvent);
                // 清除数据
                ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
            }
        } else {
            // Without retry, one failure goes straight to doReport, and the event is then removed
            // from storage as well.
            doReport(errorCode, reportEvent);
            ReportManager.INSTANCE.removeEventFromStorage(reportEvent);
        }

        if (this.listener != null) {
            // Runs on every outcome, after the storage step. The error code is passed unchanged,
            // but the message is passed only for failures and is null on success.
            listener.onReportFinish(reporterType, reportSucceed ? null : errorMessage, errorCode);
        }
    }

    /**
     * 上报
     */
    protected abstract void doReport(int errorCode, @NonNull final ReportEvent reportEvent);
}
