/*
 * Builds and sends user events for the pause ad. Each static method pulls an order id plus a
 * report key and report params out of an AdOrderItem, pairs them with event-specific values, and
 * hands name/value pairs to QAdMTAReportUtils.reportUserEvent. Load and image-download reports
 * read the key and params from the order's exposureItem and fall back to empty strings. Close,
 * click, loss and step reports read them from adAction.actionReport and either fall back to null
 * or skip the report. The methods share no state beyond the log tag and need no call order; some
 * wrap the send in try/catch and some do not.
 */
package com.tencent.qqlive.report.pause_ad;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * QAdPauseMTAReport<br/>
 * 暂停广告的 MTA 上报.<br/>
 */

public class QAdPauseMTAReport {
    private static final String TAG = "QAdPauseMTAReport";

    /**
     * Sends the load-success event with the position's adSpace as adPos. A null order sends
     * nothing and logs nothing, while a missing exposureItem or positionItem only turns its fields
     * into empty strings.
     */
    public static void doAdLoadAdSuccessReport(AdOrderItem order) {
        if (order == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doAdLoadAdSuccessReport");
        AdInSideVideoExposureItem exposureItem = order.exposureItem;
        // The empty-string fallback applies only when exposureItem itself is absent; a present
        // item passes its adReportParams and adReportKey through exactly as stored.
        String adReportParams = exposureItem != null ? exposureItem.adReportParams : "";
        String adReportKey = exposureItem != null ? exposureItem.adReportKey : "";

        AdPositionItem positionItem = order.positionItem;
        String adSpace = positionItem != null ? positionItem.adSpace : "";

        String adId = order.orderId;
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdSuccessReport",
                "adId", adId != null ? adId : "",
                "adPos", adSpace,
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
    }

    /**
     * Reports a display-loss step. An empty or null step stops before any event is sent, though
     * the debug log above that check still fires.
     */
    public static void doDisplayLossReport(AdOrderItem order, String displayLossStep) {
        QAdLog.d(TAG, "[TYPE]doDisplayLossReport");
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;
        // adId is read only when the whole order.adAction.actionReport chain exists. An order
        // without an actionReport still sends the event, but with adId, adReportKey and
        // adReportParams all null.
        if (order != null && order.adAction != null && order.adAction.actionReport != null) {
            adId = order.orderId;
            adReportKey = order.adAction.actionReport.adReportKey;
            adReportParams = order.adAction.actionReport.adReportParams;
        }
        // Any exception from the reporting call is caught and only its message is logged, so a
        // failed report never propagates to the caller.
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdDisplayLossReport",
                    "adId", adId,
                    "displayLossStep", displayLossStep,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 上报暂停广告的展示时长
     */
    public static void doCloseTimeReport(AdOrderItem order, long exporsureDuration) {
        // Unlike the loss and reason reports, this one sends nothing when the order, its adAction
        // or its actionReport is missing. It also has no try/catch around the send.
        QAdLog.d(TAG, "[TYPE]doCloseTimeReport");
        if (order == null) {
            return;
        }

        AdAction orderAction = order.adAction;
        if (orderAction == null || orderAction.actionReport == null) {
            return;
        }
        String adId = order.orderId;
        String adReportKey = orderAction.actionReport.adReportKey;
        String adReportParams = orderAction.actionReport.adReportParams;
        // The duration goes out as its decimal string, for example 3500 becomes "3500". No unit
        // conversion is applied.
        QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerDestroy",
                "adId", adId,
                "exposureDuration", String.valueOf(exporsureDuration),
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
    }

    /**
     * 关闭原因
     */
    public static void doCloseReasonReport(AdOrderItem order, String closeReason, String displayPeriod) {
        // Both closeReason and displayPeriod must be non-empty; if either is null or "", nothing
        // is sent. The order-derived fields use the same null fallback as doDisplayLossReport.
        QAdLog.d(TAG, "[TYPE]doCloseResonReport");
        if (TextUtils.isEmpty(closeReason) || TextUtils.isEmpty(displayPeriod)) {
            return;
        }
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (order != null && order.adAction != null && order.adAction.actionReport != null) {
            adId = order.orderId;
            adReportKey = order.adAction.actionReport.adReportKey;
            adReportParams = order.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdCloseReasonReport",
                    "adId", adId,
                    "displayPeriod", displayPeriod,
                    "closeReason", closeReason,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Uses the same extraction and empty-step guard as doDisplayLossReport but sends under the
     * controller-step event name. The two methods differ only in which event the step value lands
     * in.
     */
    public static void doControllerStepReport(AdOrderItem order, String displayLossStep) {
        QAdLog.d(TAG, "[TYPE]doControllerStepReport");
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (order != null && order.adAction != null && order.adAction.actionReport != null) {
            adId = order.orderId;
            adReportKey = order.adAction.actionReport.adReportKey;
            adReportParams = order.adAction.actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                    "adId", adId,
                    "displayLossStep", displayLossStep,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Mirrors doCloseTimeReport, requiring order, adAction and actionReport. The duration is sent
     * under durationBeforeClick, for example 1200 becomes "1200".
     */
    public static void doClickTimeReport(AdOrderItem order, long exposureDuration) {
        QAdLog.d(TAG, "[TYPE]doClickTimeReport");
        if (order == null) {
            return;
        }
        AdAction orderAction = order.adAction;
        if (orderAction == null || orderAction.actionReport == null) {
            return;
        }
        String adId = order.orderId;
        String adReportKey = orderAction.actionReport.adReportKey;
        String adReportParams = orderAction.actionReport.adReportParams;
        QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdShowDurationBeforeClick",
                "adId", adId,
                "durationBeforeClick", String.valueOf(exposureDuration),
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);

    }

    /**
     * Has no guard at all: every call sends the close-button event, with null ids when the order
     * or its actionReport is missing.
     */
    public static void doCloseClickReport(AdOrderItem order) {
        QAdLog.d(TAG, "[TYPE]doCloseClickReport");
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (order != null && order.adAction != null && order.adAction.actionReport != null) {
            adId = order.orderId;
            AdActionReport actionReport = order.adAction.actionReport;
            adReportKey = actionReport.adReportKey;
            adReportParams = actionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickCloseButtonReport",
                    "adId", adId,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Declared synchronized, so each call locks the QAdPauseMTAReport class object. No other
     * method here takes that lock, so it only serializes concurrent tips-click reports with each
     * other.
     */
    public static synchronized void doTipsClickReport(final AdOrderItem order) {
        String adId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (order != null && order.adAction != null && order.adAction.actionReport != null) {
            adId = order.orderId;
            AdActionReport actionReport = order.adAction.actionReport;
            adReportKey = actionReport.adReportKey;
            adReportParams = actionReport.adReportParams;
        }
        QAdLog.d(TAG, "[TYPE]doTipsClickReport");
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickPauseTipsReport",
                    "adId", adId,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }


    /**
     * Reports a finished image download. loadingTime and url are forwarded unchanged, and the key
     * and params come from exposureItem with the same empty-string fallback as the load-success
     * report.
     */
    public static void doLoadingImgSuccessReport(AdOrderItem order, String loadingTime, String url) {
        if (order == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doLoadingImgSuccessReport");
        AdInSideVideoExposureItem exposureItem = order.exposureItem;
        String adReportParams = exposureItem != null ? exposureItem.adReportParams : "";
        String adReportKey = exposureItem != null ? exposureItem.adReportKey : "";

        String adId = order.orderId;
        QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFinishedReport",
                "adId", adId != null ? adId : "",
                "loadingTime", loadingTime,
                "imageUrl", url,
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
    }

    /**
     * Chooses among three outcomes by failedType: 0 sends nothing, 2 sends the MD5-mismatch
     * variant, and any other value, such as 1 or -1, sends the network variant. Both variants
     * share one event name, so a consumer tells them apart by whether an error field or the two
     * MD5 fields are present.
     */
    public static void doLoadingImgFailedReport(AdOrderItem order, int failedType, String loadingTime, int statusCode, String md5, String dowmLoadUrl, String imgMD5) {
        if (order == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doLoadingImgFailedReport");
        AdInSideVideoExposureItem exposureItem = order.exposureItem;
        String adReportParams = exposureItem != null ? exposureItem.adReportParams : "";
        String adReportKey = exposureItem != null ? exposureItem.adReportKey : "";

        String adId = order.orderId;

        // adId is normalized before the failedType check, so a null orderId goes out as an empty
        // string in both variants.
        adId = adId != null ? adId : "";

        // failedType 为 0 时不上报，为 2 时是 md5 校验失败，其余按网络错误上报
        if (failedType == 0) {
            return;
        }
        // The network branch sends statusCode as the error value, for example 404 becomes "404",
        // and omits the MD5 fields.
        if (failedType != 2) {
            try {
                QAdLog.d(TAG, "[REASON]doLoadingImgFailedReport : http timeout or other net error");
                QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport",
                        "adId", adId,
                        "loadingTime", loadingTime,
                        "imageUrl", dowmLoadUrl,
                        "error", String.valueOf(statusCode),
                        "adReportKey", adReportKey,
                        "adReportParams", adReportParams);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        } else {
            QAdLog.d(TAG, "[reason]doLoadingImgFailedReport : md5 check failed");
            try {
                // The md5 argument goes out as calculatedMd5 and imgMD5 as imageMd5. statusCode is
                // not sent in this branch.
                QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport",
                        "adId", adId,
                        "loadingTime", loadingTime,
                        "imageUrl", dowmLoadUrl,

                        "calculatedMd5", md5,
                        "imageMd5", imgMD5,

                        "adReportKey", adReportKey,
                        "adReportParams", adReportParams);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
    }
}
