/*
 * Base for the download strategies: each subclass fills these package-private fields in its
 * constructor, and its handleAction runs one strategy that may fall back to a web landing page
 * through the shared helpers below. Each helper builds a fresh QADWebActionHandler from context
 * and qadCoreActionInfo and passes on the current event listener, so the landing page reports its
 * events to the same listener as the download.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public abstract class AbsDownloadHandler {
    ReportListener listener;
    Context context;
    QAdReportBaseInfo reportBaseInfo;
    QADCoreActionInfo qadCoreActionInfo;
    AdDownloadItem downloadItem;
    /**
     * Volatile, so a write from another thread is visible when the helpers below read it.
     */
    volatile QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener;

    public abstract void handleAction(QADDownloadActionHandler actionHandler);

    /**
     * Returns the item's URL, or an empty string when the item or its urlItem is null, so a
     * missing item never throws here.
     */
    String getDefaultDownloadUrl() {
        String downloadUrl = "";
        if (downloadItem != null && downloadItem.urlItem != null) {
            downloadUrl = downloadItem.urlItem.url;
        }
        return downloadUrl;
    }

    void openLandingPage(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        QADWebActionHandler qadWebActionHandler = new QADWebActionHandler(context, qadCoreActionInfo);
        qadWebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadWebActionHandler.doClick(reportBaseInfo, listener);
    }

    /**
     * Unlike openLandingPage, this opens the given url without sending any click report.
     */
    void openLandingPageWithoutReport(String url) {
        QADWebActionHandler qadWebActionHandler = new QADWebActionHandler(context, qadCoreActionInfo);
        qadWebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadWebActionHandler.doClickWithoutReport(url);
    }
}
