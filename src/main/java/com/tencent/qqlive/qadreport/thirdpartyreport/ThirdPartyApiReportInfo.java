/*
 * Wraps a caller-supplied third-party monitoring URL and parameter map as a report info.
 * sendReport hands it to ReportManager with the fixed code 11 and the inherited needRetry flag.
 */
package com.tencent.qqlive.qadreport.thirdpartyreport;

import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

/**
 * 用于广告第三方监测逻辑的上报
 */
public class ThirdPartyApiReportInfo extends QAdReportBaseInfo {

    private String reportUrl;
    private HashMap<String, String> keyAndParams;

    public ThirdPartyApiReportInfo(String reportUrl, HashMap<String, String> params, int dp3Scenario) {
        super(null, "", "", "", "");
        this.reportUrl = reportUrl;
        // The map is held by reference, so later changes by the caller show up in
        // adReportKeyAndParams.
        keyAndParams = params;
        needAppendRetryToUrl = false;// 第三方上报重试时不需要设置重试次数key-value
        setDp3Scenario(dp3Scenario);
    }

    @Override
    public HashMap<String, String> adReportKeyAndParams() {
        return keyAndParams;
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // needRetry is not set in this class; its value comes from the base class or from whoever
        // set it before sending.
        ReportManager.INSTANCE.report(this, needRetry, 11, listener);
    }
}
