/*
 * Downloads an app through the service handler from QADUtilsConfig, or starts the app when the
 * item's package and versionCode pass the installed check. handleAction first requires the item to
 * have a non-empty default URL; otherwise it opens the landing page. doDownload then either
 * downloads straight from the default URL and reports, or, when isNeedParse is set, sends the
 * click report first and downloads from the URL in the report response. Each app-start or download
 * path sends the click report once through reportBaseInfo.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADMTAUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class PingDownloadHandler extends AbsDownloadHandler {
    private static final String TAG = "PingDownloadHandler";

    PingDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem,
                        QAdReportBaseInfo reportInfo, ReportListener reportListener,
                        QAdActionHandler.IActionHandlerEventListener eventListener) {
        this.actionHandlerEventListener = eventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportInfo;
        this.downloadItem = downloadItem;
        this.listener = reportListener;
        this.context = context;
    }

    /**
     * Only reached after isValid, so downloadItem, its urlItem and a non-empty default URL are
     * present here.
     */
    private void doDownload() {
        // 先确认本地是否已经安装。若本地已经安装，则直接跳转pkg
        if (Utils.isAppInstalled(context, downloadItem.packageName, downloadItem.versionCode)) {
            AdCoreUtils.startApp(context, downloadItem.packageName, qadCoreActionInfo != null ? qadCoreActionInfo.vrReportInfo : null, 0);
            // The click report is still sent when the installed app is started instead of
            // downloaded.
            reportBaseInfo.sendReport(listener);
            return;
        }
        // 如果本地没有安装，继续下载流程，先确认是否需要异步。再发下载上报
        if (qadCoreActionInfo.isNeedParse) {//异步下载
            // Here the report goes out before the download, because the download URL comes from
            // the report's response.
            downloadAfterParse();
        } else {//同步下载
            String url = getDefaultDownloadUrl();
            downloadApp(url);
            //下载时立即上报
            reportBaseInfo.sendReport(listener);
        }
    }

    /**
     * Wraps the caller's listener so it still gets every result, then downloads only when the
     * report succeeded (reportType 0 and errCode 0) and the parsed ret is 0. On any other result
     * nothing is downloaded and no fallback runs.
     */
    private void downloadAfterParse() {
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int reportType, String jsonStr, int errCode) {
                if (listener != null) {
                    listener.onReportFinish(reportType, jsonStr, errCode);
                }
                QAdLog.i(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " +
                        jsonStr + " , errCode = " + errCode +
                        " , reporterType = " + reportType);
                if (reportType == 0 && errCode == 0) {
                    QADClickAdReportResponseInfo responseInfo = QADClickAdReportResponseInfo.parseResult(jsonStr);
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + responseInfo.ret);
                    }
                    if (responseInfo.ret == 0) {
                        // An empty desLinkUrl is replaced in downloadApp by the item's default
                        // URL.
                        downloadApp(responseInfo.desLinkUrl);
                    }
                }
            }
        });
    }

    /**
     * Does nothing when downloadItem is null or no service handler is configured; the report that
     * the caller sends is not affected.
     */
    private void downloadApp(String downloadUrl) {
        if (downloadItem == null) {
            return;
        }
        // Example: if the parse response gives an empty desLinkUrl, the download uses
        // downloadItem.urlItem.url instead.
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = getDefaultDownloadUrl();
        }
        String packageName = downloadItem.packageName;
        int versionCode = downloadItem.versionCode;

        if (QADUtilsConfig.getServiceHandler() != null) {
            QAdAppInfo appInfo = new QAdAppInfo();
            appInfo.packageName = packageName;
            appInfo.downloadUrl = downloadUrl;
            appInfo.name = downloadItem.appName;
            appInfo.extraParams = QADMTAUtils.getDownloadCommonExtraParams(reportBaseInfo);
            appInfo.iconUrl = downloadItem.appIconUrl;
            appInfo.versionCode = versionCode;
            if (qadCoreActionInfo.vrReportInfo != null) {
                appInfo.vrReportInfo = qadCoreActionInfo.vrReportInfo.getAllReportInfoJsonStr();
            }

            // Passes null as the third argument and forwards autoInstall and isAdDownloadPause;
            // whether this downloads, installs or pauses is decided by the service handler.
            QADUtilsConfig.getServiceHandler().downloadOrInstallAd(appInfo, qadCoreActionInfo.oid, null, downloadItem.autoInstall, qadCoreActionInfo.isAdDownloadPause);
        }
    }

    /**
     * True only when the item, its urlItem and a non-empty url all exist. This choice sends the
     * action to the download flow or to the landing page.
     */
    private boolean isValid() {
        return downloadItem != null && downloadItem.urlItem != null && !TextUtils.isEmpty(downloadItem.urlItem.url);
    }

    @Override
    public void handleAction(QADDownloadActionHandler actionHandler) {
        if (isValid()) {
            doDownload();
        } else { // 下载数据不完整，走落地页
            openLandingPage(reportBaseInfo, listener);
        }
    }
}
