/*
 * Sends user events for the anchor ad funnel: request start, request failure, and action-button
 * show start and success. Each static method builds a string map, either from the common request
 * parameters of QAdVideoFunnelReport or from the play properties of QAdMTADataHelper, and passes
 * it with a fixed event key to QAdMTAReportUtils.reportUserEvent. The class keeps no state, so the
 * methods can be called in any order.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;

import java.util.HashMap;
import java.util.Map;

public class QAdAnchorFunnelMTAReport extends QAdBaseMTAReport {
    public static final String TAG = "QAdAnchorFunnelMTAReport";

    public static void doLoadAnchorAdStartReport(QAdRequestInfo requestInfo) {
        QAdLog.i(TAG, "doLoadAnchorAdStartReport, reportKey:" + "QAdUnifyAnchorAdPullRequestStart");
        QAdMTAReportUtils.reportUserEvent("QAdUnifyAnchorAdPullRequestStart",
                QAdVideoFunnelReport.getCommonReportParams(requestInfo));
    }

    /**
     * Puts the error type and code in first and then merges the common parameters, so a common
     * parameter with the same key would replace them.
     */
    public static void doLoadAnchorAdFailReport(QAdRequestInfo requestInfo, int errCode, int errType) {
        QAdLog.i(TAG, "doLoadAnchorAdFailReport type:" + errType + ", code:" + errCode);
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("errorType", String.valueOf(errType));
        reportMap.put("errorCode", String.valueOf(errCode));
        reportMap.putAll(QAdVideoFunnelReport.getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent("QAdUnifyAnchorAdPullRequestFail",reportMap);
        QAdLog.i(TAG, "doLoadAnchorAdFailReport, reportKey:" + "QAdUnifyAnchorAdPullRequestFail" + " reportMap:" + reportMap);
    }

    /**
     * The two button reports build the same property map and differ only in the event key.
     */
    public static void doShowActionBtnSuccessReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        QAdLog.i(TAG, "doShowActionBtnSuccessReport :");
        Map<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        QAdMTAReportUtils.reportUserEvent("QAdActionBtnShowSuccess",reportMap);
        QAdLog.i(TAG, "doShowActionBtnSuccessReport, reportKey:" + "QAdActionBtnShowSuccess" + " reportMap:" + reportMap);
    }

    public static void doShowActionBtnStartReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        QAdLog.i(TAG, "doShowActionBtnStartReport :");
        Map<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        QAdMTAReportUtils.reportUserEvent("QAdActionBtnShowStart",reportMap);
        QAdLog.i(TAG, "doShowActionBtnStartReport, reportKey:" + "QAdActionBtnShowStart" + " reportMap:" + reportMap);
    }
}
