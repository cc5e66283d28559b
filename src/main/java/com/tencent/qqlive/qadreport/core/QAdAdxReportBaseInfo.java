package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.HashMap;
import java.util.Map;

/**
 * A report of an adx ad: the ad's report key and params go with the third party's extra params.
 */
public abstract class QAdAdxReportBaseInfo extends QAdReportBaseInfo {
    protected Map<String, String> thirdExtraParams;

    public QAdAdxReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                String adReportParams, Map<String, String> thirdExtraParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.thirdExtraParams = thirdExtraParams;
    }

    @Override
    public HashMap<String, String> adReportKeyAndParams() {
        HashMap<String, String> params = super.adReportKeyAndParams();
        if (thirdExtraParams != null) {
            params.putAll(thirdExtraParams);
        }
        return params;
    }
}
