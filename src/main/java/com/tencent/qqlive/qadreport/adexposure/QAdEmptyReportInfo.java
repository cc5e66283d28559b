/*
 * Builds and sends the empty-ad report. One factory reads the empty report, report key and params
 * from an order item, and sends adId and adPos as empty strings. The other factory takes every
 * value directly and sets the retry flag. reportParams assembles the request parameters.
 * sendReport passes the object with its retry flag to QAdReporter.reportEmptyAdInfo.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 空广告上报
 */
public class QAdEmptyReportInfo extends QAdAdxReportBaseInfo {
    private QAdEmptyReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                               String adReportParams, Map<String, String> thirdExtraParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams, thirdExtraParams);
    }

    /**
     * Returns null if orderItem, its exposure item or its position item is null. The position item
     * is only checked here; none of its fields are used.
     */
    public static QAdEmptyReportInfo createEmptyInfo(AdOrderItem orderItem, HashMap<String, String> thirdExtraParams) {
        if (orderItem == null) {
            return null;
        }
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        if (exposureItem == null) {
            return null;
        }
        AdPositionItem positionItem = orderItem.positionItem;
        if (positionItem == null) {
            return null;
        }
        AdReport adReport = exposureItem.emptyReport;
        String adReportKey = exposureItem.adReportKey;
        String adReportParams = exposureItem.adReportParams;
        // adId and adPos are passed as "", so reportParams still sends both keys, with empty
        // values.
        return new QAdEmptyReportInfo(adReport, "", "", adReportKey, adReportParams, thirdExtraParams);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();
        if (this.adId != null) {
            params.put("adId", this.adId);
        }
        if (this.adPos != null) {
            params.put("adPos", this.adPos);
        }
        // Base-class key and params go in last and replace any clashing adId or adPos entry.
        HashMap<String, String> additionalParams = adReportKeyAndParams();
        if (additionalParams.size() > 0) {
            params.putAll(additionalParams);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportEmptyAdInfo(this, needRetry, listener);
    }

    /**
     * Synchronized on the class. It passes no third-party extras (null), and the caller's retry
     * choice is set after construction.
     */
    public synchronized static QAdEmptyReportInfo createEmptyInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                                                  String adReportParams, boolean retry) {
        QAdEmptyReportInfo reportInfo = new QAdEmptyReportInfo(adReport, adId, adPos, adReportKey, adReportParams, null);
        reportInfo.setNeedRetry(retry);
        return reportInfo;
    }
}
