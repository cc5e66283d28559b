package com.tencent.qqlive.qadreport.adaction.baseaction;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The video report (vr) params of a click, carried on to what the click opens (landing page,
 * download, app).
 */
public class VideoReportInfo implements Serializable {
    private HashMap<String, Object> clickReportParams;

    public void setClickReportParams(Map<String, Object> params) {
        clickReportParams = params == null ? null : new HashMap<>(params);
    }

    public Map<String, Object> getClickReportParams() {
        return clickReportParams;
    }

    /**
     * The params as a json object string ("{}" for none).
     */
    public String getAllReportInfoJsonStr() {
        JSONObject json = new JSONObject();
        if (clickReportParams != null) {
            for (Map.Entry<String, Object> entry : clickReportParams.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (Exception ignored) {
                    // a key json can't hold is left out
                }
            }
        }
        return json.toString();
    }
}
