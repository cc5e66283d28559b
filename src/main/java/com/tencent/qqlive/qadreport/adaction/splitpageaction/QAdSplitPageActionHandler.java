/*
 * Handles a click whose action opens the split video page. It records a funnel step, starts
 * AdSplitPageActivity with the AdSplitPageParams prepared on the core action info, and then sends
 * the jump click report. If those params are absent, only the funnel step is recorded and nothing
 * is launched or reported.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

public class QAdSplitPageActionHandler extends QAdActionHandler {
    private static final String TAG = "QAdSplitPageActionHandler";

    public QAdSplitPageActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo baseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Sent before the null check, so this funnel step is recorded even when the page is not
        // opened.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(16, baseInfo);
        AdSplitPageParams adSplitPageParams = qadCoreActionInfo.adSplitPageParams;
        if (adSplitPageParams == null) {
            QAdLog.w(TAG, "doClick, adSplitPageParams is null.");
            return;
        }
        QAdLog.i(TAG, "doJumpSplitPage, params=" + adSplitPageParams.toString());
        Intent intent = new Intent(mContext, AdSplitPageActivity.class);
        // The params travel in the intent under this key, and whatever reads them must use the
        // same key.
        intent.putExtra("param_ad_split_params", adSplitPageParams);
        //非Activity的Context启动时，需要添加FLAG_ACTIVITY_NEW_TASK
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The jump report is sent only after startActivity returns. Its extra report params are
        // taken only when baseInfo is a QAdStandardClickReportInfo; otherwise null is passed.
        mContext.startActivity(intent);

        //上报
        QAdReporter.reportJumpSplitPageClickEvent(adSplitPageParams, Utils.getScreenOrientation(mContext),
                (baseInfo instanceof QAdStandardClickReportInfo) ? ((QAdStandardClickReportInfo) baseInfo).getOtherReportParams() : null);
    }
}
