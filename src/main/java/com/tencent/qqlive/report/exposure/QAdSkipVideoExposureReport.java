/*
 * Builds and sends one exposure report for an ad video that was skipped past. createExposureInfo
 * takes the ids and report keys from the order, using empty strings for parts that are missing,
 * and stores the exposure type and play time. buildReportBody fills these two values into
 * placeholders of the common body. reportParams adds them, plus an isSkip flag, to the base
 * params, and sendReport hands the report to QAdReporter's exposure path.
 */
package com.tencent.qqlive.report.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;

/**
 * The exposure report of an ad video whose exposure point was skipped (the user jumped past it):
 * the exposure is reported with the play time reached instead.
 */
public class QAdSkipVideoExposureReport extends QADStandardReportBaseInfo {
    /**
     * Set only in createExposureInfo, which is the only place an instance is made because the
     * constructor is private.
     */
    private int exposureType;
    private int playTime;

    private QAdSkipVideoExposureReport(AdReport adReport, String adId, String adPos, String adReportKey,
                                       String adReportParams, String channelId, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, encryptData);
    }

    /**
     * Returns null when there is no report or no order.
     */
    public static QAdSkipVideoExposureReport createExposureInfo(AdReport adReport, AdOrderItem orderItem,
                                                                int exposureType, String encryptData, int playTime) {
        if (adReport == null || orderItem == null) {
            return null;
        }
        AdPositionItem positionItem = orderItem.positionItem;
        // A missing position item gives an empty ad space and channel id, and a missing exposure
        // item gives an empty report key and params, so the report is still built. The order id is
        // passed as it is, null included.
        QAdSkipVideoExposureReport info = new QAdSkipVideoExposureReport(adReport, orderItem.orderId,
                positionItem == null ? "" : positionItem.adSpace,
                orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportKey,
                orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportParams,
                positionItem == null ? "" : positionItem.channelId, encryptData);
        // mPos and mAbsPos are base-class fields; they keep their defaults when there is no
        // position item.
        if (positionItem != null) {
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.exposureType = exposureType;
        info.playTime = playTime;
        return info;
    }

    @Override
    public String buildReportBody() {
        String body = buildCommonBody();
        // A null common body is passed on as null instead of being filled in.
        if (body == null) {
            return null;
        }
        // Every occurrence of each placeholder is replaced. For example, exposureType 2 and
        // playTime 15000 turn __EXPOSURE_TYPE__ into 2 and __PLAY_TIME__ into 15000. A body
        // without the placeholders is returned unchanged.
        return body.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType))
                .replace("__PLAY_TIME__", String.valueOf(playTime));
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();
        // adId and adPos come from the base class. When they are null they are left out, rather
        // than being stored as null values.
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.put("exposureType", String.valueOf(exposureType));
        params.put("playTime", String.valueOf(playTime));
        params.put("isSkip", "1");
        // Added last, so a base param that uses the same key overrides the value put above.
        params.putAll(super.reportParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // needRetry is the base class's field. The listener, which may be null, is passed through
        // unchanged.
        QAdReporter.reportExposure(this, needRetry, listener);
    }
}
