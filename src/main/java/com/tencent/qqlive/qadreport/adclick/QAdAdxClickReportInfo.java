/*
 * Builds click report info for an ADX order and sends it through QAdReporter without retry.
 * createClickInfo pulls the click report, report key and params, and ad space from an AdOrderItem.
 * reportParams then assembles these base fields together with the third-party key and params into
 * one map. sendReport passes the needRetry flag, which the constructor sets to false.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

/**
 * adx点击上报信息
 */
public class QAdAdxClickReportInfo extends QAdAdxReportBaseInfo {

    /**
     * The constructor is private, so instances come only from createClickInfo.
     */
    private QAdAdxClickReportInfo(AdReport reportInfo, String pvId, String adPos, String adReportKey, String adReportParams, Map<String, String> extraReportParams) {
        super(reportInfo, pvId, adPos, adReportKey, adReportParams, extraReportParams);
        // 点击上报不需要重试
        needRetry = false;
    }


    /**
     * 使用AdOrderItem实例化一个AdxClickReportInfo，字段从AdActionReport里面取
     */
    public static QAdAdxClickReportInfo createClickInfo(AdOrderItem adOrderItem, HashMap<String, String> thirdReportParams) {
        // Returns null rather than an instance when there is no order or no action, so callers
        // must check the result.
        if (adOrderItem == null || adOrderItem.adAction == null) {
            return null;
        }
        AdActionReport reportItem = adOrderItem.adAction.actionReport;
        AdReport clickReport = null;
        if (reportItem != null) {
            clickReport = reportItem.clickReport;
        }

        // A missing actionReport gives a null clickReport and empty key and param strings, not
        // nulls. The order id is passed as the ad id.
        String adReportKey = reportItem != null ? reportItem.adReportKey : "";
        String adReportParams = reportItem != null ? reportItem.adReportParams : "";
        // adPos falls back to an empty string when the order has no position item.
        String adPos = adOrderItem.positionItem == null ? "" : adOrderItem.positionItem.adSpace;
        return new QAdAdxClickReportInfo(clickReport, adOrderItem.orderId, adPos, adReportKey, adReportParams, thirdReportParams);
    }

    /**
     * click上报的参数
     */
    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();
        // adId and adPos are left out when null. The report key and params are always put, even
        // when null, which HashMap accepts.
        if (adId != null) {
            params.put("adId", adId);
        }

        if (adPos != null) {
            params.put("adPos", adPos);
        }

        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);

        HashMap<String, String> thirdPartyParams = adReportKeyAndParams();
        // Third-party entries are merged last, so any with the same name replace the base values
        // set above.
        if (thirdPartyParams.size() > 0) {
            params.putAll(thirdPartyParams);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportClickEvent(this, needRetry, listener);
    }
}
