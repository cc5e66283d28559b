/*
 * Builds a third-party report whose URL is produced by the Countly SDK from a base URL, and sends
 * it through ReportManager with code 12. The constructor initializes Countly before asking it for
 * the final URL, so every new instance repeats that init.
 */
package com.tencent.qqlive.qadreport.thirdpartyreport;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.mma.api.Countly;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

/**
 * 用来第三方上报需要加密或者动态url的SDK上报初始化
 */
public class ThirdPartySdkReportInfo extends QAdReportBaseInfo {

    private String reportUrl;
    private HashMap<String, String> keyAndParams;

    public ThirdPartySdkReportInfo(String baseUrl, HashMap<String, String> params, int dp3Scenario) {
        super(null, "", "", "", "");
        needAppendRetryToUrl = false;
        // The init must run before getReportUrl on the next line; the resulting URL is computed
        // once here and never refreshed.
        Countly.sharedInstance().init(QADUtilsConfig.getAppContext(), "http://dp3.example/dynamic/?get_type=videosdk&platform=android_static_mma");
        reportUrl = Countly.sharedInstance().getReportUrl(baseUrl);
        keyAndParams = params;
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
        ReportManager.INSTANCE.report(this, needRetry, 12, listener);
    }
}
