/*
 * Handles an ad click whose action opens another app. doClick creates a fresh response info
 * holding a new local click id, checks the open-app data, then branches on isNeedParse. Without
 * parsing, it launches the scheme URL directly or through a dialog, and sends the click report
 * only when that succeeds; otherwise it falls back to a landing page or a download. With parsing,
 * the report's parsed server reply updates the shared clickAdReportResponseInfo, which then
 * decides the landing page, event 19 and delayed effect reports. Most events carry that response
 * info as their message, and reset dismisses any dialog still shown.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.qadutils.Utils;

public class QAdOpenAppActionHandler extends QAdActionHandler {

    private static final String TAG = "QAdOpenAppActionHandler";
    /**
     * Dialog returned by OpenAppUtil.openAppWithDialog; a non-null value means a dialog was
     * created, and reset dismisses and clears it.
     */
    private Dialog adOpenAppDialog = null;
    /**
     * Per-click response info created in doClick with the local click id; it is the message of
     * most events and is replaced by the parsed server reply in reportWhenNeedParse.
     */
    private QADClickAdReportResponseInfo clickAdReportResponseInfo;

    public QAdOpenAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * The click report is sent only when a direct launch succeeds or a dialog is created; every
     * other path falls through to the fallback at the end.
     */
    private void doClickWhenNotParse(QAdReportBaseInfo qAdReportBaseInfo, ReportListener listener) {
        if (checkAppCanBeOpen()) {
            if (isOpenAppDirectly(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url)) {
                sendEvent(10001);
                AdOpenAppItem adOpenAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
                // When the guardian check returns true, the click stops here with no launch, no
                // report and no fallback.
                if (QAdGuardianUtil.checkGuardianModeInAppLaunch(adOpenAppItem.packageName,adOpenAppItem.packageAction.url,true)) {
                    return;
                }
                boolean isSuccess = OpenAppUtil.openSchemeUrl(mContext,
                        qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
                //发送VR打开APP上报
                QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isSuccess,
                        qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
                // A failed direct launch skips the report and reaches the fallback below.
                if (isSuccess) {
                    qAdReportBaseInfo.sendReport(listener);
                    sendEvent(19, clickAdReportResponseInfo);
                    return;
                }
            } else {
                // A created dialog already counts as success before the user confirms; a launch
                // that fails after confirmation is handled in the dialog's onOpenFinish callback
                // instead.
                if (openAppWithDialog(qadCoreActionInfo.adActionItem.adOpenApp)) {
                    qAdReportBaseInfo.sendReport(listener);
                    return;
                }
            }
        }
        // By default the landing page opens; with useOpenFailedAction, openFailedAction 1 opens
        // the landing page, 2 starts a download, and any other value does nothing.
        if (!qadCoreActionInfo.useOpenFailedAction) {
            doOpenLandingPage(qAdReportBaseInfo, listener);
        } else {
            int openFailedAction = qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction;
            if (openFailedAction == 1) {
                doOpenLandingPage(qAdReportBaseInfo, listener);
            } else if (openFailedAction == 2) {
                doDownloadApp(qAdReportBaseInfo, listener);
            }
        }
    }

    /**
     * Builds a download item from the open-app data and stores it on the shared action info, so
     * the QADDownloadActionHandler built below reads it from there.
     */
    private void doDownloadApp(QAdReportBaseInfo qAdReportBaseInfo, ReportListener listener) {
        AdDownloadItem adDownloadItem = new AdDownloadItem();
        adDownloadItem.packageName = qadCoreActionInfo.adActionItem.adOpenApp.packageName;
        adDownloadItem.appName = qadCoreActionInfo.adActionItem.adOpenApp.appName;
        // A null downloadItem leaves urlItem null rather than throwing.
        adDownloadItem.urlItem = qadCoreActionInfo.adActionItem.adOpenApp.downloadItem == null ? null : qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.urlItem;
        qadCoreActionInfo.adActionItem.adDownload = adDownloadItem;
        // downloadType is 3 in parse mode and 2 otherwise.
        adDownloadItem.downloadType = qadCoreActionInfo.isNeedParse ? 3 : 2;

        QADDownloadActionHandler downloadActionHandler = new QADDownloadActionHandler(mContext,
                qadCoreActionInfo);
        // The download handler forwards its events to this handler's listener, so one listener
        // sees every event for the click.
        downloadActionHandler.setActionHandlerEventListener(this.actionHandlerEventListener);
        downloadActionHandler.doClick(qAdReportBaseInfo, listener);
    }

    /**
     * Used when a launch failure is only known later, from the dialog callback or the parsed
     * reply; an empty URL skips the landing page but the event and clipboard write still happen.
     */
    private void doOpenFail(String desLinkUrl) {
        sendEvent(5, clickAdReportResponseInfo);
        if (!TextUtils.isEmpty(desLinkUrl)) {
            openLandingPage(desLinkUrl);
        }
        writeClipBoard();
    }

    private void doOpenLandingPage(QAdReportBaseInfo qAdReportBaseInfo,
            ReportListener listener) {
        sendEvent(5, clickAdReportResponseInfo);
        openLandingPage(qAdReportBaseInfo, listener);
        writeClipBoard();
        // Keeps the redirect context under the package name once the landing page path is taken.
        writeRedictContext(qAdReportBaseInfo);
    }

    /**
     * In parse mode with a reply present, the server's desLinkUrl is used; otherwise the H5 URL is
     * used only when h5UrlValid is 1, else the empty string makes doOpenFail skip the landing
     * page.
     */
    private String getParseLandPageUrl() {
        if (qadCoreActionInfo.isNeedParse && clickAdReportResponseInfo != null) {
            return clickAdReportResponseInfo.desLinkUrl;
        } else if (qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem.h5UrlValid == 1) {
            return qadCoreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url;
        }
        return "";
    }

    private boolean isOpenAppDirectly(String url) {
        // A URL on the whitelist is launched without a confirmation dialog.
        return OpenAppUtil.checkAppConformWhiteList(url);
    }

    /**
     * Parse-mode direct launch: the guardian check can end the click before any report is sent.
     */
    private void openAppDirectlyNeedParse(QAdReportBaseInfo qAdReportBaseInfo,
            ReportListener listener) {
        sendEvent(10001);
        AdOpenAppItem adOpenAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        if (QAdGuardianUtil.checkGuardianModeInAppLaunch(adOpenAppItem.packageName,
                adOpenAppItem.packageAction.url,
                true)) {
            return;
        }
        boolean isSuccess = OpenAppUtil.openSchemeUrl(mContext,
                qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
        // The report always goes out here; a failed launch asks for the landing page and a
        // successful one for event 19, both acted on only when the reply parses with ret 0.
        reportWhenNeedParse(qAdReportBaseInfo, !isSuccess, isSuccess, listener);
        QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isSuccess,
                qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
    }

    /**
     * Returns whether a dialog was created; any throwable from building it is logged rather than
     * propagated.
     */
    private boolean openAppWithDialog(AdOpenAppItem adOpenAppItem) {
        try {
            adOpenAppDialog = OpenAppUtil.openAppWithDialog(mContext,
                    adOpenAppItem.packageAction.url, adOpenAppItem.appName,
                    qadCoreActionInfo.isOpenFromDeepLink,
                    new OpenAppUtil.OpenAppWithDialogListener() {
                        @Override
                        public void onOpenCancel() {
                            sendEvent(6, clickAdReportResponseInfo);
                        }

                        @Override
                        public void onOpenConfirm() {
                            // Confirming sends event 10001 before event 7.
                            sendEvent(10001);
                            sendEvent(7, clickAdReportResponseInfo);
                        }

                        @Override
                        public void onOpenFinish(boolean isSucc) {
                            // On success event 8 is sent; on failure the parsed or H5 landing page
                            // opens through doOpenFail.
                            if (isSucc) {
                                sendEvent(
                                        8,
                                        clickAdReportResponseInfo);
                            } else {
                                doOpenFail(getParseLandPageUrl());
                            }
                        }
                    });
            // Event 9 is sent only when a dialog was actually created.
            if (adOpenAppDialog != null) {
                sendEvent(9, clickAdReportResponseInfo);
            }
        } catch (Throwable throwable) {
            QAdLog.e(TAG,
                    "OpenApp " + adOpenAppItem.appName + "Failed." + throwable);
        }
        return adOpenAppDialog != null;
    }

    /**
     * Outside deep-link mode the report is sent at once, asking for the landing page when no
     * dialog could be created; in deep-link mode no report is sent here.
     */
    private void openAppWithDialogNeedParse(QAdReportBaseInfo qAdReportBaseInfo,
            ReportListener listener) {
        boolean isSuccess = openAppWithDialog(qadCoreActionInfo.adActionItem.adOpenApp);
        if (!qadCoreActionInfo.isOpenFromDeepLink) {
            reportWhenNeedParse(qAdReportBaseInfo, !isSuccess, false, listener);
        }
        // clickAdReportResponseInfo is set in doClick, so doClick must run first; an empty click
        // id is filled from QAdDeepLinkOpenAppManager by package name.
        if (qadCoreActionInfo.isOpenFromDeepLink
                && TextUtils.isEmpty(clickAdReportResponseInfo.clickId)) {
            clickAdReportResponseInfo.clickId = QAdDeepLinkOpenAppManager.getInstance()
                    .getClickIdFromOpenAppParams(
                            qadCoreActionInfo.adActionItem.adOpenApp.packageName);
        }
    }

    /**
     * Wraps the caller's listener, which is notified first; the reply is parsed only for type 0
     * with errCode 0.
     */
    private void reportWhenNeedParse(QAdReportBaseInfo qAdReportBaseInfo,
            final boolean needOpenLandPage, final boolean needNotifyWithoutDialogSuccess,
            final ReportListener listener) {
        QAdLog.d(TAG, "reportWhenNeedParse needOpenLandPage = " + needOpenLandPage);
        qAdReportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int type, String result, int errCode) {
                if (listener != null) {
                    listener.onReportFinish(type, result, errCode);
                }
                QAdLog.i(TAG, "reportWhenNeedParse --> onReportFinish : "
                        + "resultStr = " + result
                        + " , errCode = " + errCode + " , reporterType = "
                        + type);
                if (type == 0 && errCode == 0) {
                    if (clickAdReportResponseInfo != null) {
                        clickAdReportResponseInfo = QADClickAdReportResponseInfo
                                .updateResponseInfo(result, clickAdReportResponseInfo);
                    }
                    // Both flags are acted on only when the merged reply has ret 0.
                    if (clickAdReportResponseInfo != null
                            && clickAdReportResponseInfo.ret == 0) {
                        if (needOpenLandPage) {
                            doOpenFail(getParseLandPageUrl());
                        }
                        if (needNotifyWithoutDialogSuccess) {
                            sendEvent(
                                    19,
                                    clickAdReportResponseInfo);
                        }
                    }
                    // Unlike the block above, this does not require ret 0, only a non-empty click
                    // id and a local click id other than -1.
                    if (clickAdReportResponseInfo != null && !TextUtils.isEmpty(clickAdReportResponseInfo.clickId)
                            && clickAdReportResponseInfo.localClickId != -1) {
                        // 如果返回的结果有效，则进行效果上报
                        QAdClickEffectReporterHelper.getInstance().reportDelayEffect(clickAdReportResponseInfo.clickId, clickAdReportResponseInfo.localClickId);
                    }
                }
            }
        });
    }

    private void saveDeepLinkParamsInside(QAdReportBaseInfo qAdReportBaseInfo) {
        // Deep-link parameters are saved only for eAdActionType 2, keyed by package name.
        if (qadCoreActionInfo.eAdActionType == 2) {
            QAdInsideDeepLinkOpenAppHelper.saveDeepLinkParamsInside(
                    qadCoreActionInfo.adActionItem.adOpenApp.packageName, qadCoreActionInfo,
                    qAdReportBaseInfo);
        }
    }

    /**
     * Each link of the path is null-checked, so incomplete data returns quietly without touching
     * the clipboard.
     */
    private void writeClipBoard() {
        if (qadCoreActionInfo == null || qadCoreActionInfo.adActionItem == null
                || qadCoreActionInfo.adActionItem.adOpenApp == null
                || qadCoreActionInfo.adActionItem.adOpenApp.packageAction == null) {
            return;
        }
        final String clipText = qadCoreActionInfo.adActionItem.adOpenApp.packageAction
                .coordinatesStr;
        if (!TextUtils.isEmpty(clipText)) {
            //写入粘贴板
            Utils.setClipText(null, qadCoreActionInfo.adActionItem.adOpenApp.packageAction
                    .coordinatesStr);
        }
    }

    private void writeRedictContext(QAdReportBaseInfo qAdReportBaseInfo) {
        // The context is stored only when it is non-empty and the open-app data passes
        // isOpenAppValid.
        if (!TextUtils.isEmpty(qadCoreActionInfo.adRedirectContext)
                && isOpenAppValid(qAdReportBaseInfo)) {
            QAdRemarktingUtils.saveH5PageDownloadAdContext.put(
                    qadCoreActionInfo.adActionItem.adOpenApp.packageName,
                    qadCoreActionInfo.adRedirectContext);
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the scheme URL and asks OpenAppUtil whether it can open for
     * the package; adOpenApp and packageAction are used unchecked, so callers run it only after
     * isOpenAppValid.
     */
    protected boolean checkAppCanBeOpen() {
        AdOpenAppItem adOpenAppJceInfo = qadCoreActionInfo.adActionItem.adOpenApp;
        PackageAction packageAction = adOpenAppJceInfo.packageAction;
        String packageName = adOpenAppJceInfo.packageName;
        String url = packageAction.url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return OpenAppUtil.checkIntentCanBeOpen(mContext, intent, packageName);
    }

    @Override
    public void doClick(QAdReportBaseInfo qAdReportBaseInfo, ReportListener listener) {
        QAdLog.i(TAG, "doClick");
        // Action type 4 reports funnel step 7; every other type reports 6.
        int reportType = qadCoreActionInfo.eAdActionType == 4 ? 7 : 6;
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(reportType, qAdReportBaseInfo);

        // 生成 localClickId， 用于标识本次点击
        int localClickId = QAdLocalClickIdCounter.getLocalClickId();
        // A new response info per click, so events of this click carry its own local click id.
        clickAdReportResponseInfo = new QADClickAdReportResponseInfo();
        clickAdReportResponseInfo.localClickId = localClickId;

        // Invalid data sends event 5 with no message, no report and no fallback.
        if (isOpenAppValid(qAdReportBaseInfo)) {
            if (qadCoreActionInfo.isNeedParse) {
                doClickWhenNeedParse(qAdReportBaseInfo, listener);
            } else {
                doClickWhenNotParse(qAdReportBaseInfo, listener);
            }
        } else {
            sendEvent(5);
        }
    }

    protected void doClickWhenNeedParse(QAdReportBaseInfo qAdReportBaseInfo,
            ReportListener listener) {
        // Deep-link mode always uses the dialog path; otherwise a whitelisted URL or a disabled
        // isNeedShowDialogWhenNeedParse flag launches directly, and anything else shows the
        // dialog.
        if (checkAppCanBeOpen()) {
            if (qadCoreActionInfo.isOpenFromDeepLink) {
                openAppWithDialogNeedParse(qAdReportBaseInfo, listener);
            } else if (isOpenAppDirectly(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url)
                    || (!qadCoreActionInfo.isNeedShowDialogWhenNeedParse)) {
                openAppDirectlyNeedParse(qAdReportBaseInfo, listener);
            } else {
                openAppWithDialogNeedParse(qAdReportBaseInfo, listener);
            }
        } else {
            // When the app cannot be opened, isDownloadWhenNeedParse chooses a download over
            // reporting and then opening the landing page, unless useOpenFailedAction lets
            // openFailedAction decide.
            if (!qadCoreActionInfo.useOpenFailedAction) {
                if (qadCoreActionInfo.isDownloadWhenNeedParse) {
                    doDownloadApp(qAdReportBaseInfo, listener);
                } else {
                    //打开app失败，上报后台后打开落地页
                    reportWhenNeedParse(qAdReportBaseInfo, true, false, listener);
                }
            } else {
                int openFailedAction = qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction;
                if (openFailedAction == 1) {
                    reportWhenNeedParse(qAdReportBaseInfo, true, false, listener);
                } else if (openFailedAction == 2) {
                    doDownloadApp(qAdReportBaseInfo, listener);
                }
            }
            // Deep-link parameters are saved after whichever fallback ran, only on this
            // cannot-open path.
            saveDeepLinkParamsInside(qAdReportBaseInfo);
        }
    }

    /**
     * True only when the report info, action info, action item, open-app item and package action
     * are non-null and both URL and package name are non-empty.
     */
    protected boolean isOpenAppValid(QAdReportBaseInfo qAdReportBaseInfo) {
        return (qAdReportBaseInfo != null)
                && (qadCoreActionInfo != null)
                && (qadCoreActionInfo.adActionItem != null)
                && (qadCoreActionInfo.adActionItem.adOpenApp != null)
                && (qadCoreActionInfo.adActionItem.adOpenApp.packageAction != null)
                && (!TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url))
                && (!TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageName));
    }

    @Override
    public void reset() {
        // The dialog is dismissed only for a live Activity context; otherwise the reference is
        // kept.
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        if (adOpenAppDialog != null) {
            adOpenAppDialog.dismiss();
            this.adOpenAppDialog = null;
        }
    }
}
