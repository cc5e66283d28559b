/*
 * Sends funnel events for interactive ads, one per stage: exposure, play completed, play failed,
 * and preload start, success and failure. Each method builds a string map from the request info
 * and order item and adds any stage-specific fields. It then hands the map to
 * QAdMTAReportUtils.reportUserEvent under a fixed event key and logs before and after. Exposure
 * and play events use the common id properties plus the order's extra params. The three preload
 * events use the common properties alone. Every method is static and no state is kept.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;

import java.util.HashMap;

/**
 * 交互式广告互动漏斗mta上报类
 **/
public class QAdInteractFunnelMTAReport extends QAdBaseMTAReport {

    /**
     * Log tag for every message written by these reports.
     */
    public static final String TAG = "QAdInteractFunnelMTAReport";

    public static void doAdExprosureReport(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doAdExprosureReport");
        String reportKey = "QAdInteractExprosure";
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonIdProperties(requestInfo, orderItem);
        // The id-property map is extended in place with the order's extra params, so an extra
        // param with the same key replaces the id value.
        reportMap.putAll(QAdMTADataHelper.getCommonExtraParams(orderItem));
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        // Logged after reporting, so the map shown is the one that was sent.
        QAdLog.i(TAG, "doAdExprosureReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }

    public static void doAdPlayCompletedReport(QAdRequestInfo requestInfo,
                                               AdOrderItem orderItem,
                                               long duration,
                                               int closeReason) {
        QAdLog.i(TAG, "doAdPlayCompletedReport");
        String reportKey = "QAdInteractPlayCompleted";
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonIdProperties(requestInfo, orderItem);
        reportMap.putAll(QAdMTADataHelper.getCommonExtraParams(orderItem));
        // Duration and close reason are sent as decimal text; a duration of 15000 becomes "15000".
        reportMap.put("duration", String.valueOf(duration));
        reportMap.put("closeReason", String.valueOf(closeReason));
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "doAdPlayCompletedReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }

    public static void doAdPlayFailReport(QAdRequestInfo requestInfo,
                                          AdOrderItem orderItem,
                                          long duration,
                                          String errorCode) {
        QAdLog.i(TAG, "doAdPlayFialReport");
        String reportKey = "QAdInteractPlayFail";
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonIdProperties(requestInfo, orderItem);
        reportMap.putAll(QAdMTADataHelper.getCommonExtraParams(orderItem));
        reportMap.put("duration", String.valueOf(duration));
        // The error code is stored exactly as given. A null code becomes a null value, which
        // HashMap accepts.
        reportMap.put("errorCode", errorCode);
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "doAdPlayFialReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }

    public static void doPreloadFailReport(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doPreloadFailReport");
        String reportKey = "QAdInteractPreloadFail";
        // Preload events use the plain common properties instead of id properties plus extra
        // params, and they add no stage-specific fields.
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "doPreloadFailReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }

    public static void doPreloadSuccessReport(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doPreloadSuccessReport");
        String reportKey = "QAdInteractPreloadSuccess";
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "doPreloadSuccessReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }

    public static void doStartPreloadReport(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doStartPreloadReport");
        String reportKey = "QAdInteractStartPreload";
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        //opt打点
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "doStartPreloadReport, reportKey:" + reportKey + " reportMap:" + reportMap);

    }
}
