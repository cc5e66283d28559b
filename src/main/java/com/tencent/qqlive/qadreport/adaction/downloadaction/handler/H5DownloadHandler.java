/*
 * Download strategy that never downloads directly. It sets a webview type on the action info and,
 * when there is a redirect context, stores it under the item's package name in QAdRemarktingUtils.
 * It then opens the landing page with a click report.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;

public class H5DownloadHandler extends AbsDownloadHandler {

    H5DownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem,
                      QAdReportBaseInfo reportInfo, ReportListener reportListener,
                      QAdActionHandler.IActionHandlerEventListener eventListener) {
        this.actionHandlerEventListener = eventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportInfo;
        this.downloadItem = downloadItem;
        this.listener = reportListener;
        this.context = context;
    }

    @Override
    public void handleAction(QADDownloadActionHandler actionHandler) {
        if (qadCoreActionInfo != null) {
            // Type 2 when the action needs a parse step, otherwise 1. The value is stored on the
            // same action info object that the web handler receives.
            int webViewType = qadCoreActionInfo.isNeedParse ? 2 : 1;
            qadCoreActionInfo.setWebviewType(webViewType);
            //保存重定向上下文信息，为空时不保存
            if (!TextUtils.isEmpty(qadCoreActionInfo.adRedirectContext) && downloadItem != null) {
                // Keyed by packageName, so a lookup for the H5 page's download needs the same
                // package name.
                QAdRemarktingUtils.saveH5PageDownloadAdContext.put(downloadItem.packageName, qadCoreActionInfo.adRedirectContext);

            }
        }

        // This also runs when qadCoreActionInfo is null, and the web handler is then built with a
        // null action info.
        openLandingPage(reportBaseInfo, listener);
    }
}
