package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The answer of a click report: {"ret":0,"data":{"clickid":"...","dstlink":"..."}}; ret stays -1
 * when there is no answer or it can't be read. localClickId is the app's own number of the click.
 */
public class QADClickAdReportResponseInfo {
    public int ret = -1;
    public String clickId;
    public String desLinkUrl;
    public int localClickId = -1;

    public static QADClickAdReportResponseInfo parseResult(String result) {
        return updateResponseInfo(result, new QADClickAdReportResponseInfo());
    }

    /**
     * Fills info from the answer and returns it; a null info is made new.
     */
    public static QADClickAdReportResponseInfo updateResponseInfo(String result, QADClickAdReportResponseInfo info) {
        if (info == null) {
            info = new QADClickAdReportResponseInfo();
        }
        if (TextUtils.isEmpty(result)) {
            return info;
        }
        try {
            JSONObject json = new JSONObject(result);
            info.ret = json.optInt("ret", -1);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                info.clickId = data.optString("clickid");
                info.desLinkUrl = data.optString("dstlink");
            }
        } catch (Exception e) {
            info.ret = -1;
        }
        return info;
    }
}
