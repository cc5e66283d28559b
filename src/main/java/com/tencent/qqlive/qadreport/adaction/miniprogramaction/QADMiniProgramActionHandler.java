/*
 * Handles a click on an ad that opens a WeChat mini program. doClick first sends the click url as
 * a request with rt=1 added. If WeChat is installed and supports the API, it then opens the mini
 * program at once or through a dialog; otherwise it sends event 22 and shows a tip. The request's
 * answer lands in resultInfo, which the dialog reads through its listener, so the dialog may ask
 * before the answer has come. Each step is reported as a user event tagged with its outcome,
 * carrying the ad's report params, id and type.
 */
package com.tencent.qqlive.qadreport.adaction.miniprogramaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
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

/**
 * Opens the WeChat mini program of an ad: sends the click report (whose answer carries the token
 * the mini program gets), then opens it, after a dialog unless the ad disables that.
 */
public class QADMiniProgramActionHandler extends QAdActionHandler {
    private static final String TAG = "QADMiniProgramActionHandler";

    /**
     * Shown when WeChat is installed without API support and also when opening fails; the next
     * string is shown when WeChat is missing.
     */
    private static final String TOAST_WX_NEED_UPDATE = "请更新微信APP后体验";
    private static final String TOAST_WX_NOT_INSTALL = "请安装微信APP后体验";

    /**
     * Shared by every handler: a click cancels the request still pending from the previous one.
     */
    private static int lastRequestId = 0;

    /**
     * The answer of the click report; null until it comes.
     */
    private ResultInfo resultInfo;

    /**
     * Set only when doClick goes on to open the mini program, so reports sent before then, or in
     * the no-WeChat branch, carry no report base params.
     */
    private QAdReportBaseInfo reportBaseInfo;

    /**
     * Kept so reset can dismiss it; null until a dialog is made and again after reset dismisses
     * it.
     */
    private Dialog dialog;

    public QADMiniProgramActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(10, reportBaseInfo);
        // Without the report info and the mini program item nothing is sent or opened, though the
        // funnel step above has already been reported.
        if (reportBaseInfo == null || qadCoreActionInfo == null || qadCoreActionInfo.adActionItem == null
                || qadCoreActionInfo.adActionItem.adOpenMiniProgram == null) {
            QAdLog.w(TAG, "doClick reportBaseInfo is null");
            return;
        }
        // The click request goes out before WeChat is checked, so the click is reported even when
        // nothing opens.
        doClickCgiRequest(reportBaseInfo.getReportUrl());
        boolean isWeixinInstalled = ProductFlavorHandler.isWeixinInstalled();
        boolean isWXAppSupportAPI = ProductFlavorHandler.isWXAppSupportAPI();
        if (isWeixinInstalled && isWXAppSupportAPI) {
            this.reportBaseInfo = reportBaseInfo;
            AdOpenMiniProgramItem item = qadCoreActionInfo.adActionItem.adOpenMiniProgram;
            // With the dialog disabled, the mini program opens at once with the token and trace
            // data of the ad item itself, not those of the click answer.
            if (QAdPBParseUtils.toBoolean(item.disableDialog)) {
                doOpenMiniProgramItem(item);
                reportOpenMiniProgram("QAdMiniProgramNoDialog");
            } else {
                doOpenMiniProgramItemWithDialog(item);
            }
        } else {
            // A WeChat too old for the API gets only the vr failure, event 22 and the update tip;
            // a missing WeChat also gets its own user event.
            reportVROpenMiniProgram(false);
            sendEvent(22);
            if (!isWeixinInstalled) {
                reportOpenMiniProgram("QAdMiniProgramWxNotInstalled");
            }
            String tipMsg = isWeixinInstalled ? TOAST_WX_NEED_UPDATE : TOAST_WX_NOT_INSTALL;
            Toast.makeText(mContext, tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The answer of the click report: the click id, the mini program (username, path), the token
     * and trace data it gets; ret 0 means success.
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
            return "clickId:" + clickId + " username:" + username + " path:" + path + " token:" + token;
        }
    }

    private void doClickCgiRequest(String clickUrl) {
        Map<String, String> params = QAdUrlUtil.getUrlParams(clickUrl);
        // rt=1 is added only when the url has query params; a url without them is rebuilt from its
        // header and the params as they are.
        if (params != null && params.size() != 0) {
            params.put("rt", "1");
        }
        String urlReq = QAdUrlUtil.parseMapToURL(QAdUrlUtil.getUrlHeader(clickUrl), params);
        if (TextUtils.isEmpty(urlReq)) {
            return;
        }
        // The id is static and spans handlers, so a new click cancels a request still pending from
        // any earlier one.
        if (lastRequestId != 0) {
            QAdRequestHelper.cancelRequest(lastRequestId);
        }
        lastRequestId = QAdRequestHelper.sendGetRequest(urlReq, null, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int errCode, Map<String, String> headers, byte[] body) {
                HashMap<String, String> map = new HashMap<>();
                // With errCode 0 the body is read as UTF-8 and parsed, and an answer that fails
                // isUsable is reported with fail type 0 plus its ret if it parsed. Any other
                // errCode is reported with fail type 1 and the errCode.
                if (errCode == 0) {
                    String resultStr = null;
                    try {
                        resultStr = new String(body, "UTF-8");
                    } catch (Throwable e) {
                        QAdLog.w(TAG, "doClickCgiRequest - make resultStr fail");
                    }
                    resultInfo = parseResult(resultStr);
                    if (!isUsable(resultInfo)) {
                        if (resultInfo != null) {
                            map.put("ClickCgiErrorCode", String.valueOf(resultInfo.ret));
                        }
                        map.put("ClickCgiFailType", "0");
                        reportOpenMiniProgram("QAdMiniProgramCgiFail", map);
                    }
                } else {
                    map.put("ClickCgiFailType", "1");
                    map.put("ClickCgiErrorCode", String.valueOf(errCode));
                    reportOpenMiniProgram("QAdMiniProgramCgiFail", map);
                }
                // A failed or unreadable answer becomes a ResultInfo with ret -1, so a null
                // resultInfo later means only that no answer has come yet.
                if (resultInfo == null) {
                    resultInfo = new ResultInfo();
                    resultInfo.ret = -1;
                }
            }
        });
    }

    private static boolean isUsable(ResultInfo info) {
        // Usable means ret 0 and non-empty trace data, username and token; path and clickid may be
        // empty.
        return info != null && info.ret == 0 && !TextUtils.isEmpty(info.adTraceData)
                && !TextUtils.isEmpty(info.username) && !TextUtils.isEmpty(info.token);
    }

    /**
     * Reads {"ret":..,"data":{...}}. Keys missing from data become empty strings and a missing ret
     * becomes 0, so {"ret":0} alone parses with ret 0 yet fails isUsable. Text that isn't a json
     * object gives null.
     */
    private static ResultInfo parseResult(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }
        try {
            JSONObject jsonResult = new JSONObject(resultStr);
            ResultInfo info = new ResultInfo();
            JSONObject jsonData = jsonResult.optJSONObject("data");
            if (jsonData != null) {
                info.clickId = jsonData.optString("clickid");
                info.path = jsonData.optString("path");
                info.token = jsonData.optString("token");
                info.username = jsonData.optString("username");
                info.adTraceData = jsonData.optString("ad_trace_data");
            }
            info.ret = jsonResult.optInt("ret");
            return info;
        } catch (JSONException e) {
            QAdLog.w(TAG, "parseResult fail");
            return null;
        }
    }

    private void doOpenMiniProgramItem(AdOpenMiniProgramItem item) {
        // An item without a url item opens with an empty path.
        String url = item.urlItem != null ? item.urlItem.url : "";
        if (ProductFlavorHandler.openMiniProgram(item.appName, url, item.token, item.adTraceData, 0,
                new WechatMiniProgramManager.LaunchMiniProgramCallback())) {
            onOpenResult(true);
        } else {
            onOpenResult(false);
        }
    }

    /**
     * Every open outcome is reported here. Success sends event 24 and a success event; failure
     * sends event 22, a fail event and the update tip. Both tell vr the result.
     */
    private void onOpenResult(boolean success) {
        if (success) {
            sendEvent(24);
            reportOpenMiniProgram("QAdMiniProgramOpenSuccess");
        } else {
            sendEvent(22);
            reportOpenMiniProgram("QAdMiniProgramOpenFail");
            Toast.makeText(mContext, TOAST_WX_NEED_UPDATE, Toast.LENGTH_SHORT).show();
        }
        reportVROpenMiniProgram(success);
    }

    private void doOpenMiniProgramItemWithDialog(AdOpenMiniProgramItem item) {
        String url = item.urlItem != null ? item.urlItem.url : "";
        try {
            // The dialog gets the item's values and a listener. Its getResultInfo hands over the
            // click answer only when usable, and reports a cgi-not-ok event when no answer has
            // come yet.
            dialog = ProductFlavorHandler.openMiniProgramWithDialog(mContext, item.appName, url, item.token,
                    item.adTraceData, 0, new OpenMiniProgramDialogListener() {
                        @Override
                        public ResultInfo getResultInfo() {
                            if (resultInfo == null) {
                                reportOpenMiniProgram("QAdMiniProgramOpenFailCgiNotOk");
                                return null;
                            }
                            return isUsable(resultInfo) ? resultInfo : null;
                        }

                        @Override
                        public void onComfirm() {
                            sendEvent(10001);
                            sendEvent(26);
                            reportOpenMiniProgram("QAdMiniProgramDialogConfirm");
                        }

                        @Override
                        public void onCancel() {
                            sendEvent(23);
                            reportOpenMiniProgram("QAdMiniProgramDialogCancel");
                        }

                        @Override
                        public void onOpenMiniProgramResult(boolean success) {
                            onOpenResult(success);
                        }
                    });
            // Event 25 and the show report go out only when a dialog was made; a throw while
            // making it is only logged.
            if (dialog != null) {
                sendEvent(25);
                reportOpenMiniProgram("QAdMiniProgramDialogShow");
            }
        } catch (Throwable e) {
            QAdLog.d(TAG, e.toString());
        }
    }

    private void reportVROpenMiniProgram(boolean isSuccess) {
        // Reports nothing without the mini program item, whose app name goes with the result.
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenMiniProgram != null) {
            QAdVrReport.reportOpenMiniVrEvent(qadCoreActionInfo.vrReportInfo, 1,
                    qadCoreActionInfo.adActionItem.adOpenMiniProgram.appName, isSuccess,
                    ProductFlavorHandler.isWeixinInstalled(), 0);
        }
    }

    private void reportOpenMiniProgram(String reportTag) {
        reportOpenMiniProgram(reportTag, null);
    }

    private void reportOpenMiniProgram(String reportTag, HashMap<String, String> extraData) {
        // The given map is filled in place. The base report params and the ad id and type are put
        // after its entries, so they win on a shared key.
        HashMap<String, String> map = extraData != null ? extraData : new HashMap<String, String>();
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

    @Override
    public void reset() {
        // The dialog is dismissed and dropped only while its activity is alive and not finishing;
        // otherwise the reference is kept.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
