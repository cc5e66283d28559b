/*
 * Sends preroll floating-form reports. These are the banner show and close user events, a click
 * CGI request, and form reports that carry the click id returned by that CGI. doClickCgi gives
 * each click a new token and clears currentClickId. doFloatFormReport sends at once when a click
 * id is known, and otherwise stores the report under the current token. When the CGI for the
 * still-current token succeeds, ClickReportListener stores the parsed click id, sends the stored
 * report with it and removes it. doClickCgi is therefore expected before doFloatFormReport for
 * each click.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于浮层广告上报的控制器，负责：用户关闭、展示、点击上报（含点击CGI）等
 */
class FloatFormReportController {
    private static final String TAG = "[FloatForm]ReportController";

    /**
     * incrementAndGet makes the first click token 1.
     */
    private final AtomicInteger reqID = new AtomicInteger(0);
    /**
     * Token of the latest click CGI; responses carrying any other token are ignored.
     */
    private int currentToken;
    /**
     * Empty while the latest click CGI is pending or has failed; filled from a successful
     * response.
     */
    private String currentClickId;

    /**
     * One holder per token: a second form report under the same token replaces the first.
     */
    private final SparseArray<ReportInfoHolder> pendingReportMap = new SparseArray<>(6);

    /**
     * Returns false and changes no state when the ad item or the built report info is null. A null
     * extraInfo is replaced by an empty one. The click id is cleared before the token is advanced,
     * so later form reports wait for this click instead of reusing an older id. Example: click 1
     * gets id "a"; click 2 sets the token to 2 and the id to "", so a form report now waits under
     * token 2.
     */
    boolean doClickCgi(QAdStandardClickReportInfo.ClickExtraInfo extraInfo,
                       final int stringType,
                       AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null) {
            return false;
        }
        if (extraInfo == null) {
            extraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }
        final QAdStandardClickReportInfo reportInfo = QAdStandardClickReportInfo.createClickReportInfo(adInsideVideoItem.orderItem,
                stringType, 1, extraInfo, "");
        if (reportInfo == null) {
            return false;
        }

        currentClickId = "";
        currentToken = reqID.incrementAndGet();
        reportInfo.sendReport(new ClickReportListener(currentToken));
        String reportUrl = reportInfo.getReportUrl();
        QAdLog.i(TAG, "doClickCgi, currentToken=" + currentToken + ";reportUrl=" + reportUrl);
        return true;
    }

    void doFloatFormReport(AdFormInfo formInfo, String reportType, String form1, String inputId1,
                           String form2, String inputId2, HashMap<String, String> mtaReportMap) {
        if (!TextUtils.isEmpty(currentClickId)) {
            QAdLog.i(TAG, "doFloatFormReport, instant report, clickId=" + currentClickId);
            // 点击CGI成功
            doFormReport(formInfo, reportType, form1, inputId1, form2, inputId2, currentClickId, mtaReportMap);
        } else {
            // 点击CGI还没返回，则暂存起来
            ReportInfoHolder info = new ReportInfoHolder();
            info.formInfo = formInfo;
            info.adType = reportType;
            info.form1 = form1;
            info.form2 = form2;
            info.inputId1 = inputId1;
            info.inputId2 = inputId2;
            info.mtaReportMap = mtaReportMap;
            // Locked on the class, the same lock ClickReportListener takes when it drains the map.
            synchronized (FloatFormReportController.class) {
                pendingReportMap.put(currentToken, info);
                QAdLog.i(TAG, "doFloatFormReport, add to pending list, info=" + QADUtil.toJson(info));
            }
        }
    }

    /**
     * Nothing is sent when buildReportInfo returns null, which happens for a null form; the result
     * of the send is ignored.
     */
    private void doFormReport(final AdFormInfo info, final String reportType,
                              final String form1, final String inputId1,
                              final String form2, final String inputId2,
                              final String clickId, final HashMap<String, String> mtaReportMap) {
        QAdReportBaseInfo formReportInfo = FloatFormReportUtil.buildReportInfo(info, reportType, form1, inputId1, form2, inputId2,
                clickId, mtaReportMap);
        if (formReportInfo != null) {
            formReportInfo.sendReport(null);
        }
    }

    /**
     * Sent only when the whole chain from item to actionReport is non-null; bannerType is fixed at
     * "1".
     */
    void reportShow(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null &&
                adInsideVideoItem.orderItem.adAction != null && adInsideVideoItem.orderItem.adAction.actionReport != null) {
            String adId = adInsideVideoItem.orderItem.orderId;

            HashMap<String, String> mtaReportMap = new HashMap<>();
            mtaReportMap.put("adReportParams", adInsideVideoItem.orderItem.adAction.actionReport.adReportParams);
            mtaReportMap.put("adReportKey", adInsideVideoItem.orderItem.adAction.actionReport.adReportKey);
            mtaReportMap.put("bannerType", "1");
            mtaReportMap.put("adId", adId);

            QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerShow", mtaReportMap);
            QAdLog.i(TAG, "reportShow");
        }
    }

    /**
     * Same fields and null checks as reportShow, under the close event name.
     */
    void reportClose(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null &&
                adInsideVideoItem.orderItem.adAction != null && adInsideVideoItem.orderItem.adAction.actionReport != null) {
            String adId = adInsideVideoItem.orderItem.orderId;

            HashMap<String, String> mtaReportMap = new HashMap<>();
            mtaReportMap.put("adReportParams", adInsideVideoItem.orderItem.adAction.actionReport.adReportParams);
            mtaReportMap.put("adReportKey", adInsideVideoItem.orderItem.adAction.actionReport.adReportKey);
            mtaReportMap.put("bannerType", "1");
            mtaReportMap.put("adId", adId);

            QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerClosedByUser", mtaReportMap);
            QAdLog.i(TAG, "reportClose");
        }
    }

    /**
     * Captures the token at send time so a late response can be matched against currentToken.
     */
    private class ClickReportListener implements ReportListener {
        private int token;

        ClickReportListener(int token) {
            this.token = token;
        }

        @Override
        public void onReportFinish(int errorCode, String body, int callbackObjectId) {
            // On failure the click id stays empty and any report stored for this token stays in
            // the map.
            if (errorCode != 0) {
                // 失败了，不做额外操作
                return;
            }

            if (currentToken != token) {
                // 已经不是当前的点击请求了
                return;
            }

            QADClickAdReportResponseInfo responseInfo = QADClickAdReportResponseInfo.parseResult(body);
            currentClickId = QADUtil.getSafeString(responseInfo.clickId);
            synchronized (FloatFormReportController.class) {
                ReportInfoHolder pendingInfo = pendingReportMap.get(currentToken);
                if (pendingInfo != null) {
                    // 补发表单点击上报
                    doFormReport(pendingInfo.formInfo, pendingInfo.adType, pendingInfo.form1, pendingInfo.inputId1,
                            pendingInfo.form2, pendingInfo.inputId2, currentClickId, pendingInfo.mtaReportMap);
                    // Removed after sending so the same form report is not sent again.
                    pendingReportMap.remove(currentToken);
                    QAdLog.i(TAG, "onReportFinish, doFormReport");
                }
            }
        }
    }
}
