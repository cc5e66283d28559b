/*
 * Handles a click on an ad whose action opens a mini game. doClick sends a click CGI request and,
 * when isWeixinInstalled and isWXAppSupportMiniGame both hold, opens the game either directly or
 * through a dialog; otherwise it shows a toast. The request's callback stores the parsed reply in
 * resultInfo, which the dialog listener's getResultInfo reads later, so the reply and the dialog
 * share that field. Each outcome emits sendEvent codes and user-event reports through
 * reportOpenMiniGame, which adds the report params and ad ids. reset dismisses a dialog that is
 * still shown.
 */
package com.tencent.qqlive.qadreport.adaction.minigameaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//打开小游戏
public class QADMiniGameActionHandler extends QAdActionHandler {
    private static final String TAG = "QADMiniGameActionHandler";

    private static final String TOAST_NET_TIMEOUT = "网络超时，请稍后再试";
    /**
     * Shown when the app is installed but lacks mini-game support, and when opening the game
     * fails.
     */
    private static final String TOAST_WX_NEED_UPDATE = "请更新微信APP后体验";
    private static final String TOAST_WX_NOT_INSTALL = "请安装微信APP后体验";

    /**
     * Static, so all handler instances share it. It holds the id of the last click CGI request,
     * with 0 meaning none has been sent, and any new request cancels the previous one.
     */
    private static int lastRequestId = 0;

    /**
     * Null until the CGI callback runs. After it runs the field is never null, because a missing
     * or unparseable reply becomes a ResultInfo with ret -1.
     */
    private ResultInfo resultInfo;

    /**
     * Assigned only on the branch where both app checks pass. reportOpenMiniGame adds its params
     * only when it is non-null.
     */
    private QAdReportBaseInfo reportBaseInfo;

    /**
     * Dialog returned by openMiniGameWithDialog, kept so reset can dismiss it.
     */
    private Dialog dialog;

    public QADMiniGameActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * The click request goes out before the app checks. Its reply arrives asynchronously and may
     * come before or after the dialog asks for it.
     */
    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Funnel step 12 is reported before the null check, so it is recorded even when the action
        // data is incomplete.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(12, reportBaseInfo);
        if (reportBaseInfo == null || qadCoreActionInfo == null || qadCoreActionInfo.adActionItem == null || qadCoreActionInfo.adActionItem.adOpenMiniGame == null) {
            QAdLog.w(TAG, "doClick reportBaseInfo is null");
            return;
        }
        String urlReqDstLink = reportBaseInfo.getReportUrl();
        doClickCgiRequest(urlReqDstLink, reportListener);
        boolean isWeixinInstalled = ProductFlavorHandler.isWeixinInstalled();
        boolean isWXAppSupportMiniGame = ProductFlavorHandler.isWXAppSupportMiniGame();
        if (isWeixinInstalled && isWXAppSupportMiniGame) {
            this.reportBaseInfo = reportBaseInfo;
            // disableDialog set to true opens the game at once. Otherwise a dialog asks first, and
            // its listener reads resultInfo.
            if (isMiniGameDisableDiagValid(reportBaseInfo)) {
                doOpenMiniGameItem(qadCoreActionInfo.adActionItem.adOpenMiniGame);
                reportOpenMiniGame("QAdMiniGameNoDialog");
            } else {
                doOpenMiniGameItemWithDialog(qadCoreActionInfo.adActionItem.adOpenMiniGame);
            }
        } else {
            reportVROpenMiniGame(false);
            sendEvent(22);
            QAdLog.w(TAG, "MINI_GAME_OPEN_FAIL isWeixinInstalled:" + isWeixinInstalled + ", isWXAppSupportMiniGame:" + isWXAppSupportMiniGame);
            // Only the not-installed case gets this extra report. An installed app without
            // mini-game support gets just the event, the VR report and the toast.
            if (!isWeixinInstalled) {
                reportOpenMiniGame("QAdMiniGameWxNotInstalled");
            }
            String tipMsg = isWeixinInstalled ? TOAST_WX_NEED_UPDATE : TOAST_WX_NOT_INSTALL;
            Toast.makeText(mContext, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click CGI reply. The string fields come from the reply's "data" object and ret comes from
     * its top level; toString leaves out adTraceData and ret.
     */
    public static class ResultInfo {
        public String clickId;
        public String path;
        public String username;
        public String token;
        public String adTraceData;
        public int ret;

        @Override
        public String toString() {
            return "clickId:" + clickId
                    + " username:" + username
                    + " path:" + path
                    + " token:" + token;
        }
    }

    private void doClickCgiRequest(String clickUrl, final ReportListener reportListener) {
        QAdLog.d(TAG, "doClickCgiRequest clickUrl:" + clickUrl);

        String url = QAdUrlUtil.getUrlHeader(clickUrl);
        final String urlReqDstLink = clickUrl;
        // For a click URL with query x=1, params becomes {x=1, rt=1} before the URL is rebuilt on
        // its header. A URL without params gets no rt.
        Map<String, String> params = QAdUrlUtil.getUrlParams(urlReqDstLink);
        if (params != null && params.size() != 0) {
            params.put("rt", "1");
        }
        String urlReq = QAdUrlUtil.parseMapToURL(url, params);

        // With an empty URL no request is sent and resultInfo keeps its previous value.
        if (TextUtils.isEmpty(urlReq)) {
            QAdLog.d(TAG, "doClickCgiRequest fail: null urlReqDstLink");
            return;
        }

        // Only one click request is kept in flight, so a new click cancels the previous handler's
        // pending request.
        if (lastRequestId != 0) {
            QAdRequestHelper.cancelRequest(lastRequestId);
        }

        lastRequestId = QAdRequestHelper.sendGetRequest(urlReq, null, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int i, Map<String, String> headers, byte[] bytes) {
                // Code 0 means the request succeeded; any other value is reported as a failure
                // with that code.
                if (i == 0) {
                    QAdLog.i(TAG, "doClickCgiRequest - 200 Ok");

                    String resultStr = null;
                    try {
                        // If decoding throws, resultStr stays null and parseResult returns null,
                        // which leads to the failure report below.
                        resultStr = new String(bytes, "UTF-8");
                    } catch (Throwable e) {
                        QAdLog.w(TAG, "doClickCgiRequest - make resultStr fail");
                    }

                    resultInfo = parseResult(resultStr);
                    // A reply is usable only when ret is 0 and adTraceData, username and token are
                    // all non-empty. getResultInfo applies the same test.
                    if (resultInfo == null || resultInfo.ret != 0 || TextUtils.isEmpty(resultInfo.adTraceData)
                            || TextUtils.isEmpty(resultInfo.username) || TextUtils.isEmpty(resultInfo.token)) {
                        QAdLog.d(TAG, "doClickCgiRequest fail - resultStr: "  + resultStr);
                        //上报失败
                        HashMap<String, String> map = new HashMap<>();
                        // ClickCgiFailType "0" marks a bad reply and "1" marks a failed request.
                        // The error code is added here only when a reply was parsed.
                        if (resultInfo != null) {
                            map.put("ClickCgiErrorCode", String.valueOf(resultInfo.ret));
                        }
                        map.put("ClickCgiFailType", "0");
                        reportOpenMiniGame("QAdMiniGameCgiFail", map);
                    } else {
                        QAdLog.d(TAG, "doClickCgiRequest - parseResult:" + resultInfo.toString());
                    }
                } else {
                    QAdLog.d(TAG, "doClickCgiRequest fail - errCode:" + i);

                    //上报失败
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ClickCgiFailType", "1");
                    map.put("ClickCgiErrorCode", String.valueOf(i));
                    reportOpenMiniGame("QAdMiniGameCgiFail", map);
                }

                // Placeholder so later readers see a non-null result with ret -1 instead of
                // waiting on null.
                if (resultInfo == null) {
                    resultInfo = new ResultInfo();
                    resultInfo.ret = -1;
                }
            }
        });
    }

    /**
     * Returns null for an empty string or invalid JSON. With no "data" object the string fields
     * stay null, and because optInt gives 0 for a missing "ret", such a reply has ret 0. A missing
     * key inside "data" becomes "" through optString, which the validity test treats as empty.
     */
    private static ResultInfo parseResult(String resultStr) {
        ResultInfo resultInfo = null;

        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject jsonResult = new JSONObject(resultStr);
                resultInfo = new ResultInfo();
                JSONObject jsonData = jsonResult.optJSONObject("data");
                if (jsonData != null) {
                    resultInfo.clickId = jsonData.optString("clickid");
                    resultInfo.path = jsonData.optString("path");
                    resultInfo.token = jsonData.optString("token");
                    resultInfo.username = jsonData.optString("username");
                    resultInfo.adTraceData = jsonData.optString("ad_trace_data");
                }
                resultInfo.ret = jsonResult.optInt("ret");
            } catch (JSONException e){
                QAdLog.w(TAG, "parseResult fail");
            }
        }

        return resultInfo;
    }

    private void doOpenMiniGameItem(AdOpenMiniProgramItem adOpenMiniProgramItem) {
        // A null urlItem is passed on as an empty URL rather than failing.
        String url = adOpenMiniProgramItem.urlItem != null ? adOpenMiniProgramItem.urlItem.url : "";
        QAdLog.d(TAG, "OpenMiniGame : name = " + adOpenMiniProgramItem.appName
                + " , url = " + url + " , token = " + adOpenMiniProgramItem.token + " , trace = " + adOpenMiniProgramItem.adTraceData);
        // openMiniGame's boolean result decides the outcome: event 24 and success reports when
        // true, or event 22, a toast and failure reports when false.
        if (ProductFlavorHandler.openMiniGame(adOpenMiniProgramItem.appName, url, adOpenMiniProgramItem.token, adOpenMiniProgramItem.adTraceData,0, new WechatMiniProgramManager.LaunchMiniProgramCallback())) {
            sendEvent(24);
            reportOpenMiniGame("QAdMiniGameOpenSuccess");
            reportVROpenMiniGame(true);
        } else {
            sendEvent(22);
            reportOpenMiniGame("QAdMiniGameOpenFail");
            Toast.makeText(mContext, TOAST_WX_NEED_UPDATE,
                    Toast.LENGTH_SHORT).show();
            reportVROpenMiniGame(false);
        }
    }

    private void doOpenMiniGameItemWithDialog(AdOpenMiniProgramItem adOpenMiniProgramItem) {
        String url = adOpenMiniProgramItem.urlItem != null ? adOpenMiniProgramItem.urlItem.url : "";
        QAdLog.d(TAG, "OpenMiniGameWithDiag : name = " + adOpenMiniProgramItem.appName
                + " , url = " + url + " , token = " + adOpenMiniProgramItem.token + " , trace = " + adOpenMiniProgramItem.adTraceData);
        try {
            dialog = ProductFlavorHandler.openMiniGameWithDialog(mContext, adOpenMiniProgramItem.appName, url, adOpenMiniProgramItem.token, adOpenMiniProgramItem.adTraceData,0, new OpenMiniGameDialogListener() {
                @Override
                public ResultInfo getResultInfo() {
                    // A reply that has arrived but is invalid returns null. When no reply has
                    // arrived yet, the failure is reported and the null field is returned, so the
                    // caller gets null in both cases.
                    if (resultInfo != null) {
                        QAdLog.d(TAG, "doOpenMiniGameItem : name = " + resultInfo.username
                                + " , path = " + resultInfo.path + ", token = " + resultInfo.token
                                + ", clickId = " + resultInfo.clickId);
                        if (resultInfo.ret == 0 && !TextUtils.isEmpty(resultInfo.adTraceData)
                                && !TextUtils.isEmpty(resultInfo.username)
                                && !TextUtils.isEmpty(resultInfo.token)) {
                            return resultInfo;
                        } else {
                            return null;
                        }
                    } else {
                        reportOpenMiniGame("QAdMiniGameOpenFailCgiNotOk");
                        return resultInfo;
                    }
                }

                @Override
                public void onComfirm() {
                    // Confirm emits event 10001 and then 26, in that order.
                    sendEvent(10001);
                    sendEvent(26);
                    reportOpenMiniGame("QAdMiniGameDialogConfirm");
                }

                @Override
                public void onCancel() {
                    sendEvent(23);
                    reportOpenMiniGame("QAdMiniGameDialogCancel");
                }

                @Override
                public void onOpenMiniGameResult(boolean isSuc) {
                    if (isSuc) {
                        sendEvent(24);
                        reportOpenMiniGame("QAdMiniGameOpenSuccess");
                        reportVROpenMiniGame(true);
                    } else {
                        sendEvent(22);
                        reportOpenMiniGame("QAdMiniGameOpenFail");
                        Toast.makeText(mContext, TOAST_WX_NEED_UPDATE,
                                Toast.LENGTH_SHORT).show();
                        reportVROpenMiniGame(false);
                    }
                }
            });
            // The dialog-show event and report are sent only when a dialog was actually returned.
            if (dialog != null) {
                sendEvent(25);
                reportOpenMiniGame("QAdMiniGameDialogShow");
            }
        } catch (Throwable e) {
            QAdLog.d(TAG, e.toString());
        }
    }

    private void reportOpenMiniGame(String reportTag) {
        reportOpenMiniGame(reportTag, null);
    }

    private void reportVROpenMiniGame(boolean isSuccess) {
        if (qadCoreActionInfo != null) {
            boolean installWX = ProductFlavorHandler.isWeixinInstalled();
            // The VR report rereads isWeixinInstalled at report time and uses the app name from
            // the action item, or null when that item is missing.
            QAdVrReport.reportOpenMiniVrEvent(qadCoreActionInfo.vrReportInfo, 2, getOpenMiniProgramName(qadCoreActionInfo), isSuccess, installWX, 0);
        }
    }

    private static String getOpenMiniProgramName(QADCoreActionInfo qadCoreActionInfo) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenMiniGame != null) {
            return qadCoreActionInfo.adActionItem.adOpenMiniGame.appName;
        }
        return null;
    }

    /**
     * The map passed in is modified in place. Report params are added after extraData, so a report
     * param with the same key replaces the extra value, and adPos, adId and adType replace both.
     */
    private void reportOpenMiniGame(String reportTag, HashMap<String, String> extraData) {

        HashMap<String, String> map = extraData;
        if (map == null) {
            map = new HashMap<>();
        }
        if (reportBaseInfo != null) {
            map.putAll(reportBaseInfo.reportParams());
            map.put("adPos", reportBaseInfo.adPos);
        }
        if (qadCoreActionInfo != null) {
            map.put("adId", qadCoreActionInfo.adid);
            map.put("adType", String.valueOf(qadCoreActionInfo.adType));
        }

        QAdMTAReportUtils.reportUserEvent(reportTag, map);
    }

    /**
     * True only when all objects on the path are non-null and disableDialog converts to true.
     */
    private boolean isMiniGameDisableDiagValid(QAdReportBaseInfo reportBaseInfo) {
        if (reportBaseInfo != null && qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null) {
            if (qadCoreActionInfo.adActionItem.adOpenMiniGame != null
                    && QAdPBParseUtils.toBoolean(qadCoreActionInfo.adActionItem.adOpenMiniGame.disableDialog)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // Dismisses the dialog only when the context is an Activity that is not finishing.
        // Otherwise the dialog reference is kept.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
