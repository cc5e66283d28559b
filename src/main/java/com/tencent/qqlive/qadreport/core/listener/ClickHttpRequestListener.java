/*
 * When a click report is given up on, sends one user event named ADInsideClickEventReportError
 * through QAdMTAReportUtils. The event carries the error code plus all of the report event's own
 * params. ListenerFactory builds this listener for task type 1.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ClickHttpRequestListener extends BaseHttpRequestListener {
    ClickHttpRequestListener(@NonNull final ReportEvent reportEvent,
                             @Nullable final ReportListener listener,
                             final boolean needRetry,
                             final int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    protected void doReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
        if (reportEvent == null) {
            return;
        }

        final HashMap<String, String> reportParams = reportEvent.getReportParams();
        final HashMap<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(errorCode));
        // putAll runs after the error entry is set, so a params key named error overwrites the
        // code; empty params add nothing and leave only the code.
        if (!AdCoreUtils.isEmpty(reportParams)) {
            params.putAll(reportParams);
        }

        // 上报到mta
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReportError", params);
    }
}
