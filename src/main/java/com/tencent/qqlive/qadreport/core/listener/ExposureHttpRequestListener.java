/*
 * Handles task type 2. When a report is given up on, it first sends the user event
 * ADInsideExposureEventReportError with the error code and the event's params. Then, only when the
 * event's dp3 scenario is 1 and it carries a non-empty report URL, it fires an extra
 * ExtraDP3Reporter report for that URL. The error code is not passed to that extra report.
 */
package com.tencent.qqlive.qadreport.core.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.listener.extra.ExtraDP3Reporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ExposureHttpRequestListener extends BaseHttpRequestListener {
    ExposureHttpRequestListener(@NonNull final ReportEvent reportEvent,
                                @Nullable final ReportListener listener,
                                boolean needRetry,
                                int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    protected void doReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
        if (reportEvent == null) {
            return;
        }

        doMTAReport(errorCode, reportEvent);
        doDP3Report(reportEvent);
    }

    private void doMTAReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
        final HashMap<String, String> reportParams = reportEvent.getReportParams();
        final HashMap<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(errorCode));
        // Because putAll follows the error entry, a params key named error replaces the code;
        // empty params leave the map with the code alone.
        if (!AdCoreUtils.isEmpty(reportParams)) {
            params.putAll(reportParams);
        }

        // 上报到mta
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEventReportError", params);
    }

    private void doDP3Report(final ReportEvent reportEvent) {
        int dp3Scenario = reportEvent.getDp3Scenario();
        // Only scenario 1 triggers the extra report here. Scenario 2 is left to the empty-ad
        // listener, and any other value or an empty URL sends nothing.
        if (dp3Scenario == 1 && !TextUtils.isEmpty(reportEvent.getReportUrl())) {
            String reportUrl = reportEvent.getReportUrl();
            // 上报dp3日志
            new ExtraDP3Reporter("3301", reportUrl, "10021011").report();
        }
    }
}
