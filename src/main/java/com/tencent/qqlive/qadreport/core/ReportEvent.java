/*
 * Turns a QAdReportBaseInfo into a plain request record that can be sent, counted on failure and
 * saved as JSON text. ReportManager keys the saved text by getId, and fromString reads it back
 * into an equal event. The failure count feeds getRequestUrl, which can add it to the url so the
 * server sees a resend.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * One report request as it is sent, and kept for a retry: url, method, body, params for the error
 * report, and how often it failed.
 */
public class ReportEvent {
    /**
     * A random UUID for new events; fromString restores the saved one, so a read-back event keeps
     * the same storage key.
     */
    private String id;
    private String reportUrl;
    /**
     * Stays GET when the constructor gets a null info or the saved JSON has no method.
     */
    private int requestMethod = QAdReportBaseInfo.REQUEST_METHOD_GET;
    private String body;
    private HashMap<String, String> reportParams;
    private int dp3Scenario;
    private int reportTaskType;
    private boolean needAppendRetryToUrl;
    private int failedCount;

    /**
     * With a null info only id and type are set; the url stays null and ReportManager's request
     * then answers -1.
     */
    public ReportEvent(QAdReportBaseInfo info, int reportTaskType) {
        this.id = UUID.randomUUID().toString();
        this.reportTaskType = reportTaskType;
        if (info != null) {
            this.reportUrl = info.getReportUrl();
            this.requestMethod = info.getRequestMethod();
            this.body = info.getBody();
            this.reportParams = info.reportParams();
            this.dp3Scenario = info.getDp3Scenario();
            this.needAppendRetryToUrl = info.isNeedAppendRetryToUrl();
        }
    }

    /**
     * Used only by fromString, which fills every field from JSON.
     */
    private ReportEvent() {
    }

    public String getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * The url that is requested: a resent report carries its failure count when it should.
     */
    public String getRequestUrl() {
        // The first attempt (failedCount 0) and events without the append flag use the url
        // unchanged.
        if (TextUtils.isEmpty(reportUrl) || failedCount <= 0 || !needAppendRetryToUrl) {
            return reportUrl;
        }
        return reportUrl + (reportUrl.contains("?") ? "&" : "?") + "retry=" + failedCount;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public String getBody() {
        return body;
    }

    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }

    public int getReportTaskType() {
        return reportTaskType;
    }

    public int getFailedCount() {
        return failedCount;
    }

    /**
     * No upper bound is kept here.
     */
    public void increaseFailedCount() {
        failedCount++;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // org.json drops a key whose value is null, so a null url or body is absent from the
            // text and fromString's optString default gives null back.
            json.put("url", reportUrl);
            json.put("method", requestMethod);
            json.put("body", body);
            json.put("dp3Scenario", dp3Scenario);
            json.put("type", reportTaskType);
            json.put("appendRetry", needAppendRetryToUrl);
            json.put("failedCount", failedCount);
            if (reportParams != null) {
                json.put("params", new JSONObject(reportParams));
            }
        } catch (Exception e) {
            // An event that fails to serialize becomes "", which fromString rejects with null.
            return "";
        }
        return json.toString();
    }

    /**
     * Reads an event written by toString; null when the text is not one.
     */
    public static ReportEvent fromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            ReportEvent event = new ReportEvent();
            // The id is required: getString throws when it is missing, and the catch turns that
            // into null.
            event.id = json.getString("id");
            event.reportUrl = json.optString("url", null);
            event.requestMethod = json.optInt("method", QAdReportBaseInfo.REQUEST_METHOD_GET);
            event.body = json.optString("body", null);
            // Missing ints and booleans read as 0 and false.
            event.dp3Scenario = json.optInt("dp3Scenario");
            event.reportTaskType = json.optInt("type");
            event.needAppendRetryToUrl = json.optBoolean("appendRetry");
            event.failedCount = json.optInt("failedCount");
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                event.reportParams = new HashMap<>();
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each param value is read back as a string.
                    event.reportParams.put(key, params.optString(key));
                }
            }
            return event;
        } catch (Exception e) {
            return null;
        }
    }
}
