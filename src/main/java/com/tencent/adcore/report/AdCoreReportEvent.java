package com.tencent.adcore.report;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report the SDK pings: its url, an optional body (sent by POST, gzipped when useGzip), and
 * how often it failed. Failed events are kept in preferences in the toPersistence form.
 */
public class AdCoreReportEvent {
    public String url;
    public String body;
    public boolean useGzip;
    public int failedCount;
    public int requestId;

    public AdCoreReportEvent(String url) {
        this.url = url;
    }

    public AdCoreReportEvent(String url, int requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    /** Reads a bare http url or the JSON that toPersistence writes; null when neither. */
    public static AdCoreReportEvent fromString(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        if (AdCoreUtils.isHttpUrl(data)) {
            return new AdCoreReportEvent(data);
        }
        try {
            JSONObject obj = new JSONObject(data);
            if (!obj.has("url")) {
                return null;
            }
            AdCoreReportEvent event = new AdCoreReportEvent(obj.getString("url"));
            event.body = obj.optString("body", null);
            event.useGzip = obj.optInt("gzip") == 1;
            return event;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toPersistence() {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(url)) {
                obj.put("url", url);
            }
            if (!TextUtils.isEmpty(body)) {
                obj.put("body", body);
            }
            obj.put("gzip", useGzip ? 1 : 0);
        } catch (JSONException e) {
            return "";
        }
        return obj.toString();
    }

    @Override
    public String toString() {
        return "AdCoreReportEvent{url=" + url + ", body=" + body + ", failedCount=" + failedCount + "}";
    }
}
