/*
 * Hands the download to AdDownloader with the item's package, version, channel and auto-download
 * and auto-install flags, then sends the click report. If AdDownloader asks for an H5 page through
 * its listener, the page opens without a report. The sendReport in handleAction is then the only
 * click report from this class.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.AdDownloader;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class QQDownloadHandler extends AbsDownloadHandler {

    QQDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem,
                      QAdReportBaseInfo reportInfo, ReportListener reportListener,
                      QAdActionHandler.IActionHandlerEventListener eventListener) {
        this.actionHandlerEventListener = eventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportInfo;
        this.downloadItem = downloadItem;
        this.listener = reportListener;
        this.context = context;
    }

    //======== 应用宝渠道 ========
    private void downloadByYingYongBao(QAdReportBaseInfo reportInfo, final AdDownloadItem adDownloadItem) {
        // Skips the download when the app-config flag is set or the item is null. handleAction
        // still sends the report afterwards.
        if (QAdAppConfigManager.getInstance().isForGoogle() || adDownloadItem == null) {
            return;
        }
        AdDownloader.AdDownloadListener adDownloadListener = new AdDownloader.AdDownloadListener() {
            @Override
            public void onShowH5Page(String url) {
                openLandingPageWithoutReport(url);
            }
        };
        AdDownloader adDownloader = new AdDownloader(adDownloadItem.packageName, adDownloadItem.versionCode,
                adDownloadItem.channelId, adDownloadItem.autoDownload, adDownloadItem.autoInstall);
        // Also passes the ad type, the report URL from reportInfo and the oid from the action
        // info.
        adDownloader.doDownload(context, adDownloadListener, qadCoreActionInfo.adType, reportInfo.getReportUrl(), qadCoreActionInfo.oid);
    }

    @Override
    public void handleAction(QADDownloadActionHandler actionHandler) {
        // A null item returns before the report, so nothing is sent at all.
        if (downloadItem == null) {
            return;
        }
        downloadByYingYongBao(reportBaseInfo, downloadItem);
        reportBaseInfo.sendReport(listener);
    }
}
