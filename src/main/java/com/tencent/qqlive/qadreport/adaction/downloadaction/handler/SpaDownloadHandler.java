/*
 * Downloads an app through the service handler's downloadSpaAd, or pauses it through pauseAd when
 * isAdDownloadPause is set. If the item's package passes the installed check, the app is started
 * and doReport sends the click report. doReport then passes the parsed response to the
 * QADDownloadActionHandler as event 19 and may queue a delayed effect report. Otherwise doDownload
 * follows the PingDownloadHandler pattern: a direct download from the default URL followed by the
 * report, or, when isNeedParse is set, the report first and then a download with the URL and click
 * id from its response.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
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
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class SpaDownloadHandler extends AbsDownloadHandler {
    private static final String TAG = "SpaDownloadHandler";

    SpaDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem downloadItem,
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
     * The direct path passes getDefaultDownloadUrl as is, possibly empty, with an empty click id;
     * unlike the Ping flow, no default URL is substituted later.
     */
    private void doDownload() {
        if (!qadCoreActionInfo.isNeedParse) {//同步下载
            String url = getDefaultDownloadUrl();
            downloadSpaApp(url, "", downloadItem);
            //下载时立即上报
            reportBaseInfo.sendReport(listener);
            return;
        }
        //异步下载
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
                        downloadSpaApp(responseInfo.desLinkUrl, responseInfo.clickId, downloadItem);
                    }
                }
            }
        });
    }

    /**
     * Used only on the installed path: it reports and never downloads.
     */
    private void doReport(final QADDownloadActionHandler actionHandler) {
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
                    // updateResponseInfo fills a fresh response object, and localClickId comes
                    // from QAdLocalClickIdCounter, not from the server response.
                    QADClickAdReportResponseInfo responseInfo = QADClickAdReportResponseInfo.updateResponseInfo(jsonStr, new QADClickAdReportResponseInfo());
                    responseInfo.localClickId = QAdLocalClickIdCounter.getLocalClickId();
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + responseInfo.ret);
                    }
                    // Event 19 goes to the action handler only when ret is 0 and a handler was
                    // given.
                    if (responseInfo.ret == 0 && actionHandler != null) {
                        actionHandler.sendEvent(19, responseInfo);
                    }
                    // The delayed effect report needs both a non-empty server clickId and a local
                    // id other than -1. This check does not depend on ret.
                    if (!TextUtils.isEmpty(responseInfo.clickId) && responseInfo.localClickId != -1) {
                        QAdClickEffectReporterHelper.getInstance().reportDelayEffect(responseInfo.clickId, responseInfo.localClickId);
                    }
                }
            }
        });
    }

    /**
     * Copies the item into a QAdAppInfo, including channelId, which the Ping flow does not set. It
     * returns early when the item is null, and it calls nothing when no service handler is
     * configured.
     */
    private void downloadSpaApp(String downloadUrl, String clickId, AdDownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        QAdAppInfo appInfo = new QAdAppInfo();
        appInfo.downloadUrl = downloadUrl;
        appInfo.packageName = downloadItem.packageName;
        appInfo.versionCode = downloadItem.versionCode;
        appInfo.channel = downloadItem.channelId;
        appInfo.iconUrl = downloadItem.appIconUrl;
        appInfo.name = downloadItem.appName;

        // The effect report from the action info, possibly null, goes to whichever call is made
        // below.
        AdReport adReport = qadCoreActionInfo.effectReport;
        if (qadCoreActionInfo.vrReportInfo != null) {
            appInfo.vrReportInfo = qadCoreActionInfo.vrReportInfo.getAllReportInfoJsonStr();
        }

        appInfo.extraParams = QADMTAUtils.getDownloadCommonExtraParams(reportBaseInfo);

        int from = qadCoreActionInfo.from;
        if (QADUtilsConfig.getServiceHandler() != null) {
            // isAdDownloadPause chooses pauseAd over downloadSpaAd; both get the same app info,
            // click id, from value and effect report.
            if (qadCoreActionInfo.isAdDownloadPause) {
                QADUtilsConfig.getServiceHandler().pauseAd(appInfo, clickId, from, adReport);
            } else {
                QADUtilsConfig.getServiceHandler().downloadSpaAd(appInfo, clickId, from, adReport);
            }
        }
    }

    @Override
    public void handleAction(QADDownloadActionHandler actionHandler) {
        // 先确认本地是否已经安装。若本地已经安装，则直接跳转pkg
        if (Utils.isAppInstalled(context, downloadItem.packageName, downloadItem.versionCode)) {
            AdCoreUtils.startApp(context, downloadItem.packageName, qadCoreActionInfo != null ? qadCoreActionInfo.vrReportInfo : null, 0);
            doReport(actionHandler);
        } else {
            doDownload();
        }
    }
}
