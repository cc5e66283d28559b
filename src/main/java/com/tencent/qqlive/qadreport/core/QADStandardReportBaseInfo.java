package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A report whose url is the AdReport's domain with a query that the subclass fills in (the
 * macros such as __SEQ__ replaced by the ad's values).
 */
public abstract class QADStandardReportBaseInfo extends QAdReportBaseInfo {
    protected String mChannelId;
    protected int mPos;
    protected int mAbsPos;
    protected String mEncryptData;
    protected Map<String, String> mPbMTAReportMap;

    public QADStandardReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                     String adReportParams, String channelId, String encryptData) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.mChannelId = channelId;
        this.mEncryptData = encryptData;
    }

    /**
     * The query, without "?"; null or empty for none.
     */
    public abstract String buildReportBody();

    public abstract String buildReportDomain();

    @Override
    public String getReportUrl() {
        String domain = buildReportDomain();
        String body = buildReportBody();
        StringBuilder builder = new StringBuilder();
        if (domain != null) {
            builder.append(domain);
        }
        if (body != null && body.length() > 0) {
            builder.append('?').append(body);
        }
        return builder.toString();
    }

    /**
     * The AdReport url's query with the ad's position macros replaced; null when there is none.
     */
    protected String buildCommonBody() {
        String body = QAdUrlUtil.getUrlBody(adReport != null ? adReport.url : null);
        if (body == null) {
            return null;
        }
        return body.replace("__CHANNEL_ID__", mChannelId == null ? "" : mChannelId)
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ENCRYPT_DATA__", mEncryptData == null ? "" : mEncryptData)
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The AdReport url before "?".
     */
    protected String buildCommonDomain() {
        return QAdUrlUtil.getUrlDomain(adReport != null ? adReport.url : null);
    }

    /**
     * The ad's MTA params, sent with the error reports of this report.
     */
    public void setPbMTAReportMap(Map<String, String> map) {
        mPbMTAReportMap = map;
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = super.reportParams();
        if (mPbMTAReportMap != null) {
            params.putAll(mPbMTAReportMap);
        }
        return params;
    }
}
