/*
 * Builds the exposure report for an ad order and sends it through QAdReporter. The static factory
 * picks the AdReport by the exposure type code. It reads the report key, report params and order
 * id from the order item, and the ad space from its position item. It passes all of these to the
 * base class through the private constructor. reportParams then turns the stored values into
 * request parameters. sendReport hands the object, with the inherited retry flag, to
 * QAdReporter.reportExposure.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告曝光上报
 */
public class QAdAdxExposureReportInfo extends QAdAdxReportBaseInfo {
    /**
     * Starts at -1, but the only constructor always replaces it with the caller's code, which
     * reportParams sends as "exposureType".
     */
    private int exposureType = -1;

    private QAdAdxExposureReportInfo(int exposureType, AdReport adReport, String adId, String adPos, String adReportKey,
                                     String adReportParams, Map<String, String> thirdExtraParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams, thirdExtraParams);
        this.exposureType = exposureType;
    }

    /**
     * Returns null only when orderItem is null. Any other code than 1000 or 1001 still builds an
     * object, but with a null AdReport. For example, code 1001 with a two-item exposureReportList
     * uses the first item, while an empty list leaves adReport null.
     */
    public static QAdAdxExposureReportInfo createExposureInfo(AdOrderItem orderItem, int dyParamsExposureType, HashMap<String, String> thirdExtraParams) {
        if (orderItem == null) {
            return null;
        }
        AdReport adReport = null;
        // 1000：取原始曝光上报列表的首项；1001：取曝光上报列表的首项
        if(dyParamsExposureType == 1000){
            AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
            if(exposureItem != null){
                ArrayList<AdReport> originExposureReportList = exposureItem.originExposureReportList;
                if(originExposureReportList != null && originExposureReportList.size() > 0){
                    adReport = orderItem.exposureItem.originExposureReportList.get(0);
                }
            }
        }
        else if(dyParamsExposureType == 1001){
            AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
            if(exposureItem != null){
                ArrayList<AdReport> exposureReportList = exposureItem.exposureReportList;
                if(exposureReportList != null && exposureReportList.size() > 0){
                    adReport = orderItem.exposureItem.exposureReportList.get(0);
                }
            }
        }
        // A missing exposure or position item becomes an empty string, not null. A null field
        // inside an item that is present is passed through as null.
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        String adReportkey = exposureItem == null ? "" : exposureItem.adReportKey;
        String adreportParams = exposureItem == null ? "" : exposureItem.adReportParams;
        AdPositionItem positionItem = orderItem.positionItem;
        String adPos = positionItem == null ? "" : positionItem.adSpace;
        return new QAdAdxExposureReportInfo(dyParamsExposureType, adReport, orderItem.orderId, adPos, adReportkey, adreportParams, thirdExtraParams);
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
        // Always added as decimal text, so code 1000 is sent as "1000".
        params.put("exposureType", String.valueOf(this.exposureType));
        // The base-class key and params are merged last, so putAll lets any clashing key replace
        // adId, adPos or exposureType.
        HashMap<String, String> additionalParams = adReportKeyAndParams();
        if (additionalParams.size() > 0) {
            params.putAll(additionalParams);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportExposure(this, needRetry, listener);
    }
}
