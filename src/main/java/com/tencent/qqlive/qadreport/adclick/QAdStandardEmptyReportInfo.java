/*
 * Builds the report of an empty ad slot from an order. The factory takes the order's empty report
 * and its position, and the url comes from the base class's common domain and body. Sending hands
 * the report to QAdReporter as an empty-ad task. Extra params given at creation are merged after
 * the base params, so they override the base entries.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The report of an empty order (a slot the server left without an ad): its empty report url.
 */
public class QAdStandardEmptyReportInfo extends QADStandardReportBaseInfo {
    private Map<String, String> otherReportParams;

    private QAdStandardEmptyReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                       String adReportParams, String channelId, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, encryptData);
    }

    /**
     * Returns null when the order has no empty report.
     */
    public static QAdStandardEmptyReportInfo createClickReportInfo(AdOrderItem orderItem, String encryptData,
                                                                   Map<String, String> otherReportParams) {
        // All three must be present, because without an emptyReport there is no url to request;
        // callers then get null instead of a report.
        if (orderItem == null || orderItem.exposureItem == null || orderItem.exposureItem.emptyReport == null) {
            return null;
        }
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        AdPositionItem positionItem = orderItem.positionItem;
        // A missing position item leaves adSpace and channel id as empty strings, and mPos and
        // mAbsPos at their default 0, so __SEQ__ and __ABS_SEQ__ become "0".
        QAdStandardEmptyReportInfo info = new QAdStandardEmptyReportInfo(exposureItem.emptyReport, orderItem.orderId,
                positionItem == null ? "" : positionItem.adSpace, exposureItem.adReportKey,
                exposureItem.adReportParams, positionItem == null ? "" : positionItem.channelId, encryptData);
        if (positionItem != null) {
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.otherReportParams = otherReportParams;
        return info;
    }

    @Override
    public String buildReportBody() {
        return buildCommonBody();
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = super.reportParams();
        if (otherReportParams != null) {
            // This runs after the base params, so a caller key equal to the report key or to an
            // MTA key replaces that entry.
            params.putAll(otherReportParams);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // needRetry is the inherited flag, which is true unless setNeedRetry changed it.
        QAdReporter.reportEmptyAdInfo(this, needRetry, listener);
    }
}
