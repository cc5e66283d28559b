/*
 * Handles task type 11. When a report is given up on, it sends ADInsideThirdPartyReportError with
 * the error code, thirdPartyType API and the event's params. Then, for dp3 scenario 1 or 4 with a
 * non-empty report URL, it sends an ExtraDP3Reporter report for that URL. The SDK listener uses
 * the same event name, so thirdPartyType is what tells the two apart.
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

// 第三方上报，接口上报
public class ThirdPartyApiRequestListener extends BaseHttpRequestListener {
    ThirdPartyApiRequestListener(@NonNull final ReportEvent reportEvent,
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

        doMTAReport(errorCode, reportEvent);
        doDP3Report(reportEvent);
    }

    /**
     * 第三方上报
     */
    private void doDP3Report(final ReportEvent reportEvent) {
        int dp3Scenario = reportEvent.getDp3Scenario();
        // This listener accepts both scenarios 1 and 4, whereas the exposure and empty listeners
        // each accept one value. Any other scenario skips the URL check entirely.
        if (dp3Scenario == 1 || dp3Scenario == 4) {
            if (!TextUtils.isEmpty(reportEvent.getReportUrl())) {
                String reportUrl = reportEvent.getReportUrl();
                // 上报dp3日志
                new ExtraDP3Reporter("3352", reportUrl, "10021011").report();
            }
        }
    }

    private void doMTAReport(final int errorCode, @NonNull final ReportEvent reportEvent) {
        final HashMap<String, String> reportParams = reportEvent.getReportParams();
        final HashMap<String, String> params = new HashMap<>();
        params.put("error", String.valueOf(errorCode));
        // Both fixed keys are set before putAll, so event params named error or thirdPartyType
        // override them.
        params.put("thirdPartyType", "API");

        if (!AdCoreUtils.isEmpty(reportParams)) {
            params.putAll(reportParams);
        }

        // 上报到mta
        QAdMTAReportUtils.reportUserEvent("ADInsideThirdPartyReportError", params);
    }
}
