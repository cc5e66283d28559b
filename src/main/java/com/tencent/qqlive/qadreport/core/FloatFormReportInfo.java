/*
 * Report info for float form reports; it carries a URL and a prebuilt body and sends them through
 * QAdReporter.reportFloatForm. Instances come only from makeReportInfo because the constructor is
 * private. The base class is given null and empty strings, and this class supplies the URL and
 * parameters through its overrides.
 */
package com.tencent.qqlive.qadreport.core;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.HashMap;

public class FloatFormReportInfo extends QAdReportBaseInfo {

    private static final String TAG = "[FloatForm]ReportInfo";

    private String reportUrl;
    private String adType;
    private HashMap<String, String> mtaMap;

    private FloatFormReportInfo(String reportUrl, String bodyData, String adType,HashMap<String, String> mtaMap) {
        super(null, "", "", "", "");
        // requestMethod is set to 2 and body to the caller's data; both are inherited fields, set
        // here so the reporter sees them.
        this.requestMethod = 2;
        this.reportUrl = reportUrl;
        this.adType = adType;
        this.mtaMap = mtaMap;
        this.body = bodyData;
    }

    public static QAdReportBaseInfo makeReportInfo(String reportUrl, String bodyData, String adType,  HashMap<String, String> mtaMap) {
        FloatFormReportInfo info = new FloatFormReportInfo(reportUrl, bodyData, adType, mtaMap);
        return info;
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // needRetry is the inherited flag. The log line is written after the report has been
        // handed to the reporter.
        QAdReporter.reportFloatForm(this, needRetry, reportListener);
        LogStringUtil.logAppendedQAdInfo(new StringBuilder().append("sendReport, report url=").append(reportUrl).append(";body="), body, TAG);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adType", QADUtil.getSafeString(adType));

        // mtaMap entries are added after adType, so an adType key inside mtaMap overrides the one
        // set above; a map that AdCoreUtils.isEmpty treats as empty adds nothing.
        if (!AdCoreUtils.isEmpty(mtaMap)) {
            params.putAll(mtaMap);
        }
        return params;
    }

    /**
     * Values accepted as the adType argument of makeReportInfo.
     */
    public interface AdType {
        String INSIDE_AD = "1"; // table站内广告
        String IMMERSIVE_AD = "2"; // 沉浸式夹层广告
    }
}
