/*
 * Builds a splash-ad report URL by joining the domain taken from the AdReport's url with a query
 * body that each subclass supplies. The constructor stores traffic, sequence, version and
 * extra-data values in protected fields for subclasses to use when building that body.
 * getReportUrl asks the subclass for the body, derives the domain, joins them and logs the result.
 */
package com.tencent.qqlive.qadreport.core;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class QAdSplashReportInfo extends QAdReportBaseInfo {

    private static final String TAG = "QAdSplashReportInfo";

    /**
     * Source-retention holder of placeholder tokens, each constant's value equal to its own name,
     * so nothing of the annotation itself reaches runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface REPORT_FIELD {
        //流量回流宏
        String __PV_FCS__= "__PV_FCS__";
        String __PV_LIMIT__ = "__PV_LIMIT__";
        String __CHANNEL_ID__ = "__CHANNEL_ID__";
        String __SEQ__ = "__SEQ__";
        String __ABS_SEQ__ = "__ABS_SEQ__";
        String __APP_VERSION__ = "__APP_VERSION__";
        String __ACTION_ID__ = "__ACTION_ID__";
        String __ENCRYPT_DATA__ = "__ENCRYPT_DATA__";
        String __SERVER_DATA__ = "__SERVER_DATA__";
        //广告通用宏（部分）
        String __CLICK_ID__ = "__CLICK_ID__";
        String __CLICK_LPP__ = "__CLICK_LPP__";
        String __ACT_TYPE__ = "__ACT_TYPE__";
        String __DOWN_X__ = "__DOWN_X__";
        String __DOWN_Y__ = "__DOWN_Y__";
        String __UP_X__ = "__UP_X__";
        String __UP_Y__ = "__UP_Y__";
        String __WIDTH__ = "__WIDTH__";
        String __HEIGHT__ = "__HEIGHT__";
        String __DATE__ = "__DATE__";
        String __RETURN_TYPE__ = "__RETURN_TYPE__";
        String __EXPOSURE_TYPE__ = "__EXPOSURE_TYPE__";
        String __EXPOSURE_TYPE_PV__ = "__EXPOSURE_TYPE_PV__";
        String __CALL_TYPE__ = "__CALL_TYPE__";
        String __ADX_EXPOSURE_TYPE__ = "__ADX_EXPOSURE_TYPE__";
    }

    protected int mpvFcs;
    protected int mpvLimit;
    protected String mChannelId;
    protected String mSeq;
    protected String mAbsSeq;
    protected String mAppVersion;
    // 扩展字段以及加密字段
    protected String mServerData;
    protected String mEncryptData;
    protected String mUoid;

    /**
     * The base class receives the AdReport and trigger and click details; the remaining arguments
     * only fill this class's fields.
     */
    public QAdSplashReportInfo(AdReport adReport, String triggerType,
            String clickSource, String clickSponsoredArea, String adReportKey, int pvLimit,
            int pvFcs, String channelId, String seq, String absSeq, String serverData, String encryptData, String appVersion) {
        super(adReport, triggerType, clickSource, clickSponsoredArea, adReportKey);

        mpvFcs = pvFcs;
        mpvLimit = pvLimit;
        mChannelId = channelId;
        mSeq = seq;
        mAbsSeq = absSeq;
        mAppVersion = appVersion;
        mServerData = serverData;
        mEncryptData = encryptData;
    }

    private String buildReportDomain() {
        // A missing AdReport passes a null host on to QAdUrlUtil.getUrlDomain.
        String domainHost = adReport != null?adReport.url : null;
        return QAdUrlUtil.getUrlDomain(domainHost);
    }

    @Override
    public String getReportUrl() {
        StringBuilder reportUrlBuilder = new StringBuilder();
        String reportBody = buildReportBody();
        String reportDomain = buildReportDomain();

        // An empty or null domain is skipped, so the result can begin directly with "?".
        if (reportDomain != null && reportDomain.length() > 0) {
            reportUrlBuilder.append(reportDomain);
        }

        // The "?" is only added with a non-empty body: domain D and body B give "D?B", while an
        // empty body gives just D.
        if (reportBody != null && reportBody.length() > 0) {
            reportUrlBuilder.append("?");
            reportUrlBuilder.append(reportBody);
        }

        String reportUrl = reportUrlBuilder.toString();
        LogStringUtil.logQAdDebugConcat("QAdSplashReportInfo --> Final url = ", reportUrl, TAG);
        return reportUrl;
    }

    /**
     * Must return the query part without a leading "?", since getReportUrl adds it.
     */
    public abstract String buildReportBody();
}
