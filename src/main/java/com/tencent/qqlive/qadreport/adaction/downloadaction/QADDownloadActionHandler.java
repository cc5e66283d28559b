/*
 * Handles a click on a download ad action. It first sends a funnel-step report and event 10001. If
 * the action carries a download item with a non-empty package name, it fills in an unset download
 * type and delegates to a handler created by DownloadTypeHandlerFactory; otherwise it opens the
 * landing page. convertDownloadType writes back into the shared AdDownloadItem, so
 * handleDownloadClick reads the converted type.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.handler.DownloadTypeHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADDownloadActionHandler extends QAdActionHandler {

    private static final String TAG = "QADDownloadActionHandler";

    public QADDownloadActionHandler(Context context, QADCoreActionInfo coreActionInfo) {
        super(context, coreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(5, reportBaseInfo);
        sendEvent(10001);
        if (isDownloadValid(reportBaseInfo)) {
            convertDownloadType();
            handleDownloadClick(reportBaseInfo, reportListener);
        } else {
            openLandingPage(reportBaseInfo, reportListener);
        }
    }

    /**
     * Treats 0 as unset and replaces it with 3 when both isNeedParse and isDownloadWhenNeedParse
     * are true, otherwise with 4. For example, isNeedParse true with isDownloadWhenNeedParse false
     * gives 4. Other values are left alone.
     */
    private void convertDownloadType() {
        AdDownloadItem adDownloadItem = qadCoreActionInfo.adActionItem.adDownload;

        if (adDownloadItem.downloadType == 0) {
            adDownloadItem.downloadType = ((qadCoreActionInfo.isNeedParse && qadCoreActionInfo.isDownloadWhenNeedParse)) ?
                    3 : 4;
        }
    }

    private void handleDownloadClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        AdActionItem actionItem = qadCoreActionInfo.adActionItem;

        AdDownloadItem adDownloadItem = actionItem.adDownload;
        int downloadType = adDownloadItem.downloadType;

        DownloadTypeHandlerFactory.newDownloadHandler(mContext, qadCoreActionInfo, adDownloadItem, actionHandlerEventListener, reportBaseInfo, reportListener, downloadType)
                .handleAction(this);
    }

    /**
     * Each check guards the dereference in the next one. A null link or a blank package name sends
     * the click to the landing page.
     */
    private boolean isDownloadValid(QAdReportBaseInfo reportBaseInfo) {
        return reportBaseInfo != null &&
                qadCoreActionInfo != null &&
                qadCoreActionInfo.adActionItem != null &&
                qadCoreActionInfo.adActionItem.adDownload != null &&
                !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adDownload.packageName);
    }
}
