/*
 * Handles an ad click that has no follow-up action. It records funnel step 8, sends the click
 * report when report info is present, and always emits event 16, so listeners learn the click
 * finished even when reportInfo is null.
 */
package com.tencent.qqlive.qadreport.adaction.noaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdNoActionHandler extends QAdActionHandler {

    private static final String TAG = "QAdNoActionHandler";

    public QAdNoActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(8, reportInfo);
        // A null reportInfo only skips the report; the event below is still sent.
        if (reportInfo != null) {
            reportInfo.sendReport(reportListener);
        }
        sendEvent(16);
    }
}
