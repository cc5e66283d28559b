/*
 * Static helpers that each send one named MTA user event for an ad order and keep no state. Each
 * method returns without reporting when its required inputs are null. Otherwise it builds a base
 * map from QAdMTADataHelper, adds the keys for that event, sends the map through
 * QAdMTAReportUtils.reportUserEvent, and logs it. Exposure and show events start from the
 * play-common map, which includes playMode. Resource download events start from the
 * resource-common map, and click events start from the common map.
 */
package com.tencent.qqlive.report.mta;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * 定义广告需要的基本MTA上报
 */
public class QAdBaseMTAReport {
    public static final String TAG = "QAdBaseMTAReport";

    /**
     * 点击上报MTA
     * @param key 上报事件key
     * @param requestInfo 请求信息
     * @param adOrderItem 广告订单
     */
    public static void doClickMTAReport(String key, QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        // Only the request and key are required; a null order item still reports, with the order
        // fields empty and adType "0".
        if(requestInfo == null || TextUtils.isEmpty(key)) {
            return;
        }
        QAdLog.i(TAG, "doOpenAppMTAReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, adOrderItem);
        QAdMTAReportUtils.reportUserEvent(key, reportMap);
        QAdLog.i(TAG, "doOpenAppMTAReport, reportKey:" + key + " reportMap:" + reportMap);
    }

    /**
     * This anchor-ad variant records the anchor info's orderId under adId_end, or "" when the
     * anchor info is null; reason is stored exactly as passed.
     */
    public static void doInsideExposureEndReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String reason, QAdAnchorAdInfo anchorAdInfo) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doInsideExposureEndReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        reportMap.put("reason", reason);
        reportMap.put("adId_end", anchorAdInfo != null ? anchorAdInfo.orderId : "");
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEnd", reportMap);
        QAdLog.i(TAG, "doInsideExposureEndReport, reportKey:ADInsideExposureEnd reportMap:" + reportMap);
    }

    /**
     * Mirrors the anchor exposure-end report, but uses the cause key and records the anchor
     * orderId under adId_fail.
     */
    public static void doInsideExposureFailReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String cause, QAdAnchorAdInfo anchorAdInfo) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doInsideExposureFailReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        reportMap.put("cause", cause);
        reportMap.put("adId_fail", anchorAdInfo != null ? anchorAdInfo.orderId : "");
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureFail", reportMap);
        QAdLog.i(TAG, "doInsideExposureFailReport, reportKey:ADInsideExposureFail reportMap:" + reportMap);
    }

    /**
     * resourceType and downloadVid come from the resource-common base map; only errorType is added
     * here, as a decimal string.
     */
    public static void doResourceDownloadFailReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String downloadVid, int resourceType, int errorType) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doResourceDownloadFailReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getResourceCommonProperties(requestInfo, adOrderItem, downloadVid, resourceType);
        reportMap.put("errorType", String.valueOf(errorType));
        QAdMTAReportUtils.reportUserEvent("QAdResourceDownloadFail", reportMap);
        QAdLog.i(TAG, "doResourceDownloadFailReport, reportKey:QAdResourceDownloadFail reportMap:" + reportMap);
    }

    /**
     * Sends the resource-common map unchanged; the start and success events differ only in their
     * event key.
     */
    public static void doResourceDownloadStartReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String downloadVid, int resourceType) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doResourceDownloadStartReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getResourceCommonProperties(requestInfo, adOrderItem, downloadVid, resourceType);
        QAdMTAReportUtils.reportUserEvent("QAdResourceDownloadStart", reportMap);
        QAdLog.i(TAG, "doResourceDownloadStartReport, reportKey:QAdResourceDownloadStart reportMap:" + reportMap);
    }

    public static void doResourceDownloadSuccessReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String downloadVid, int resourceType) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doResourceDownloadSuccessReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getResourceCommonProperties(requestInfo, adOrderItem, downloadVid, resourceType);
        QAdMTAReportUtils.reportUserEvent("QAdResourceDownloadSuccess", reportMap);
        QAdLog.i(TAG, "doResourceDownloadSuccessReport, reportKey:QAdResourceDownloadSuccess reportMap:" + reportMap);    }

    /**
     * The fail reason is sent as its decimal string, for example 3 becomes "3".
     */
    public static void doShowAdFailReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, int adShowFailReason) {
        if(requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doShowAdFailReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        reportMap.put("adShowFailReason", String.valueOf(adShowFailReason));
        QAdMTAReportUtils.reportUserEvent("QAdShowFail", reportMap);
        QAdLog.i(TAG, "doShowAdFailReport, reportKey:QAdShowFail reportMap:" + reportMap);    }


    /**
     * Timing overload of the exposure-end report: the three long values are stored as plain
     * decimal strings with no unit conversion, for example an adDurationTime of 15000 becomes
     * "15000".
     */
    public static void doInsideExposureEndReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String reason, long adDurationTime, long inSideExposureTime, long lastDuration, String adId) {
        if (requestInfo == null || adOrderItem == null) {
            return;
        }
        QAdLog.i(TAG, "doInsideExposureEndReport :");
        HashMap<String, String> reportMap = QAdMTADataHelper.getPlayCommonProperties(requestInfo, adOrderItem);
        reportMap.put("reason", reason);
        reportMap.put("duration_time",
                String.valueOf(adDurationTime));
        reportMap.put("play_time",
                String.valueOf(inSideExposureTime));
        reportMap.put("clipPlayTimeEnd",
                String.valueOf(lastDuration));
        // dota_id carries the caller's adId as passed, separate from the orderId already in the
        // base map.
        reportMap.put("dota_id", adId);
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEnd", reportMap);
        QAdLog.i(TAG, "doInsideExposureEndReport, reportKey:ADInsideExposureEnd reportMap:" + reportMap);
    }
}
