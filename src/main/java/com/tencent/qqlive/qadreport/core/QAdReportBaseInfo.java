package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.HashMap;

/**
 * One report of an ad: where it goes (the AdReport's url, or the subclass's), its params, and how
 * it is sent.
 */
public abstract class QAdReportBaseInfo {
    public static final int REQUEST_METHOD_GET = 1;
    public static final int REQUEST_METHOD_POST = 2;

    public AdReport adReport;
    public String adId;
    public String adPos;
    public String adReportKey;
    public String adReportParams;

    /**
     * A failed report is kept and sent again, up to five times.
     */
    protected boolean needRetry = true;
    /**
     * A resent report carries its failure count in the url.
     */
    protected boolean needAppendRetryToUrl = true;
    protected int requestMethod = REQUEST_METHOD_GET;
    /**
     * The body of a POST.
     */
    protected String body;
    protected int dp3Scenario;

    public QAdReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                             String adReportParams) {
        this.adReport = adReport;
        this.adId = adId;
        this.adPos = adPos;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
    }

    public String getReportUrl() {
        return adReport != null ? adReport.url : null;
    }

    public HashMap<String, String> reportParams() {
        return adReportKeyAndParams();
    }

    /**
     * The ad's report key with its params as one entry; empty when there is no key.
     */
    public HashMap<String, String> adReportKeyAndParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(adReportKey)) {
            params.put(adReportKey, adReportParams == null ? "" : adReportParams);
        }
        return params;
    }

    public abstract void sendReport(ReportListener listener);

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public boolean isNeedAppendRetryToUrl() {
        return needAppendRetryToUrl;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public String getBody() {
        return body;
    }

    public void setDp3Scenario(int dp3Scenario) {
        this.dp3Scenario = dp3Scenario;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }
}
