/*
 * Builds an ad's exposure report from an order. The factory picks the AdReport: the given one,
 * otherwise the head of one of the order's exposure lists chosen by the exposure type. It then
 * copies the position and report key and stores the type, play time and extra params. The url's
 * query is the base class's common body with the exposure type and play time filled in. Sending
 * goes through QAdReporter's exposure path, which also hits the AdReport's third-party monitors.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The exposure report of an ad. Exposure type 1000 takes the first original exposure report of the
 * order, 1001 the first exposure report, unless the report is given.
 */
public class QAdStandardExposureReportInfo extends QADStandardReportBaseInfo {
    private int exposureType;
    private long playTime;
    private Map<String, String> otherReportParams;

    private QAdStandardExposureReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                          String adReportParams, String channelId, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams, channelId, encryptData);
    }

    /**
     * Leaves the AdReport to be picked from the order's lists and adds no extra params.
     */
    public static QAdStandardExposureReportInfo createExposureInfo(AdOrderItem orderItem, int exposureType,
                                                                   String encryptData, long playTime) {
        return createExposureInfo(null, orderItem, exposureType, encryptData, playTime, null);
    }

    public static QAdStandardExposureReportInfo createExposureInfo(AdReport adReport, AdOrderItem orderItem,
                                                                   int exposureType, String encryptData, long playTime) {
        return createExposureInfo(adReport, orderItem, exposureType, encryptData, playTime, null);
    }

    /**
     * Returns null only for a null order.
     */
    public static QAdStandardExposureReportInfo createExposureInfo(AdReport adReport, AdOrderItem orderItem,
                                                                   int exposureType, String encryptData, long playTime,
                                                                   Map<String, String> otherReportParams) {
        if (orderItem == null) {
            return null;
        }
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        // A report passed in always wins; the lists are read only when none was given and the
        // order has an exposure item.
        if (adReport == null && exposureItem != null) {
            // Type 1000 selects originExposureReportList, and every other type, 1001 included,
            // selects exposureReportList. When the chosen list is null or empty, adReport stays
            // null and the report is still built.
            ArrayList<AdReport> list = exposureType == 1000 ? exposureItem.originExposureReportList
                    : exposureItem.exposureReportList;
            if (list != null && !list.isEmpty()) {
                adReport = list.get(0);
            }
        }
        AdPositionItem positionItem = orderItem.positionItem;
        // Unlike the empty report, the exposure item may be missing here, so its key and params
        // fall back to empty strings; with an empty key, adReportKeyAndParams adds nothing.
        QAdStandardExposureReportInfo info = new QAdStandardExposureReportInfo(adReport, orderItem.orderId,
                positionItem == null ? "" : positionItem.adSpace,
                exposureItem == null ? "" : exposureItem.adReportKey,
                exposureItem == null ? "" : exposureItem.adReportParams,
                positionItem == null ? "" : positionItem.channelId, encryptData);
        if (positionItem != null) {
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.exposureType = exposureType;
        info.playTime = playTime;
        info.otherReportParams = otherReportParams;
        return info;
    }

    @Override
    public String buildReportBody() {
        // A null common body gives a null body, which getReportUrl treats as no query.
        String body = buildCommonBody();
        if (body == null) {
            return null;
        }
        // For example, "t=__EXPOSURE_TYPE__&p=__PLAY_TIME__" with type 1001 and play time 3000
        // becomes "t=1001&p=3000".
        return body.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType))
                .replace("__PLAY_TIME__", String.valueOf(playTime));
    }

    @Override
    public String buildReportDomain() {
        return buildCommonDomain();
    }

    @Override
    public HashMap<String, String> reportParams() {
        // adId and adPos are added only when not null, while exposureType is always present.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.put("exposureType", String.valueOf(exposureType));
        if (otherReportParams != null) {
            params.putAll(otherReportParams);
        }
        // These are merged last, so the report key entry and the MTA map override same-named keys
        // from the lines above, caller extras included.
        params.putAll(super.reportParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportExposure(this, needRetry, listener);
    }
}
