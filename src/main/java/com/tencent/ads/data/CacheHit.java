/*
 * Records, for one ad video and format, whether it was served from the local cache, and writes
 * that out as a JSON object for a report.
 */
package com.tencent.ads.data;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether an ad video was played from the device's cache. */
public class CacheHit {
    private final String vid;
    private final String format;
    private final boolean hit;

    public CacheHit(String vid, String format, boolean hit) {
        this.vid = vid;
        this.format = format;
        this.hit = hit;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("vid", vid);
        json.put("format", format);
        // The flag is sent as 1 or 0, not as a JSON boolean.
        json.put("hit", hit ? 1 : 0);
        return json;
    }
}
