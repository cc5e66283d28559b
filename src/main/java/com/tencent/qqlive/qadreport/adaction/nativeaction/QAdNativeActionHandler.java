/*
 * Handles an ad click whose action is a native in-app URL. doClick logs, records funnel step 9 and
 * emits event 10001, then checks that the action info carries a non-empty URL and asks the
 * configured service handler to open it. The click report is sent only when the open succeeds and
 * reportClick is set. Event 10 or 11 then tells listeners whether the open worked. When validation
 * fails, only the funnel step and event 10001 are produced.
 */
package com.tencent.qqlive.qadreport.adaction.nativeaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

public class QAdNativeActionHandler extends QAdActionHandler {

    private static final String TAG = "QADNativeActionHandler";

    public QAdNativeActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    public QAdNativeActionHandler(QADCoreActionInfo qadCoreActionInfo) {
        super(qadCoreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(9, reportInfo);
        sendEvent(10001);
        // A false result skips the open, the click report and both outcome events, so listeners
        // see 10001 with no outcome event after it.
        if (isNativeActionValid(reportInfo)) {
            boolean openSuccess = openNativeByActionManager(qadCoreActionInfo.adActionItem.adUrl.url);
            if (openSuccess) {
                if (qadCoreActionInfo.reportClick) {
                    reportInfo.sendReport(reportListener);
                }
                sendEvent(10);
            } else {
                sendEvent(11);
            }
        }
    }


    private boolean isNativeActionValid(QAdReportBaseInfo reportInfo) {
        // Each link of the chain is tested before the next is read, so a null anywhere or an empty
        // URL returns false without throwing.
        if (reportInfo == null || qadCoreActionInfo == null
                || qadCoreActionInfo.adActionItem == null || qadCoreActionInfo.adActionItem.adUrl == null || TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adUrl.url)) {
            return false;
        }
        return true;
    }

    private boolean openNativeByActionManager(String nativeUrl) {
        // The result comes straight from the service handler's handleIntentUri with this handler's
        // context; true is read by doClick as a successful open.
        return QADUtilsConfig.getServiceHandler().handleIntentUri(mContext, nativeUrl);
    }

    private boolean openNativeByViewIntent(String nativeUrl) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            final String nativeURL = Utils.makeNativeUrl(nativeUrl);
            Uri parseUri = Uri.parse(nativeURL);
            intent.setData(parseUri);
            mContext.startActivity(intent);
            return true;
        } catch (Throwable e) {
            QAdLog.e(TAG, "doClick URL:" + nativeUrl + e);
            return false;
        }
    }

}
