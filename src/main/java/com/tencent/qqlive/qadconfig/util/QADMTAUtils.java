package com.tencent.qqlive.qadconfig.util;

import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * Params that the MTA reports of an ad download carry.
 */
public class QADMTAUtils {
    /**
     * The report info's params as a json object string; "" when there are none.
     */
    public static String getDownloadCommonExtraParams(QAdReportBaseInfo reportBaseInfo) {
        if (reportBaseInfo == null) {
            return "";
        }
        Map<String, String> params = reportBaseInfo.reportParams();
        if (params == null || params.isEmpty()) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    json.put(entry.getKey(), QADUtil.getSafeString(entry.getValue()));
                }
            }
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }
}
