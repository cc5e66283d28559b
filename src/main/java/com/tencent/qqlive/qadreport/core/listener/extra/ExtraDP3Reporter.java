/*
 * Sends a one-off error record to a DP3 logging endpoint. The constructor stores an error code, a
 * failed URL and a bid. report() serializes them into a JSON body and wraps it in the nested
 * DP3ReportInfo, which carries that body and chooses the endpoint. The endpoint comes from server
 * config when it has a non-empty dp3ServerUrl, and from a built-in default otherwise.
 */
package com.tencent.qqlive.qadreport.core.listener.extra;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraDP3Reporter {

    private String bid;
    private String errorCode;
    private String url;

    private static class DP3ReportInfo extends QAdReportBaseInfo {

        /**
         * @param report 上报的报文对象信息
         * @param adReportKey 广告上报事件的key
         * @param adReportParams 广告上报需要的摘要信息
         */
        DP3ReportInfo(AdReport report, String adReportKey, String adReportParams, String landingPageUrl,
                             String openAppUrl, String multiReportDatas) {
            super(report, adReportKey, adReportParams, landingPageUrl, openAppUrl);
            requestMethod = 2;
            this.body = multiReportDatas;
        }

        static QAdReportBaseInfo makeReportInfo(String multiReportDatas) {
            // There is no AdReport, and the key, params and both URLs are empty, so the serialized
            // body string is the only payload.
            return new DP3ReportInfo(null, "", "", "", "", multiReportDatas);
        }

        @Override
        public String getReportUrl() {
            String reportUrl = "http://dp3.example/stdlog";
            QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            // A null config and a null or empty dp3ServerUrl both keep the default, so an empty
            // config value never yields an empty URL.
            if (serverInfoConfig != null && !TextUtils.isEmpty(serverInfoConfig.dp3ServerUrl)) {
                reportUrl = serverInfoConfig.dp3ServerUrl;
            }
            return reportUrl;
        }

        @Override
        public void sendReport(ReportListener listener) {
            // Goes straight to QAdReporter.reportDP3 with false and null; the listener argument is
            // not passed on.
            QAdReporter.reportDP3(this, false, null);
        }
    }

    public ExtraDP3Reporter(String errorCode, String url, String bid) {
        this.errorCode = errorCode;
        this.url = url;
        this.bid = bid;
    }

    /**
     * Produces {"bid": bid, "body": [{"errorcode": errorCode, "failedUrl": url}]}, with exactly
     * one record in the body list.
     */
    private String getPostStr() {
        List<Map<String, String>> body = new ArrayList<>();

        Map<String, String> item1 = new HashMap<>();

        item1.put("errorcode", errorCode);
        item1.put("failedUrl", url);

        body.add(item1);

        Map<String, Object> itemG = new HashMap<>();
        itemG.put("bid", bid);
        itemG.put("body", body);

        // Every backslash in the serialized text is removed, including any produced by escaping
        // characters inside the values.
        return QADUtil.toJson(itemG).replace("\\", "");
    }

    public void report() {
        // Each call builds a fresh info object from the stored fields, so report() can run more
        // than once on one instance.
        QAdReportBaseInfo bean = DP3ReportInfo.makeReportInfo(getPostStr());
        bean.sendReport(null);
    }
}
