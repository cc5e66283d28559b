/*
 * Collects the video cache figures of an ad report. Cache hits are appended one at a time, while
 * the total and the oldest timestamp are set directly. toJson writes all three into one object
 * under the keys hits, total and oldest.
 */
package com.tencent.ads.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The video cache's part of an ad report: the cache hits, how many videos it keeps, its oldest. */
public class VideoCacheStat {
    private final List<CacheHit> hits = new ArrayList<CacheHit>();
    private int totalNumber;
    private long oldestCacheTimestamp;

    /**
     * Null hits are ignored. The method is synchronized with toJson, so a hit cannot be added
     * while the list is being written out.
     */
    public synchronized void addCacheHit(CacheHit hit) {
        if (hit != null) {
            hits.add(hit);
        }
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setOldestCacheTimestamp(long oldestCacheTimestamp) {
        this.oldestCacheTimestamp = oldestCacheTimestamp;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        for (CacheHit hit : hits) {
            list.put(hit.toJson());
        }
        json.put("hits", list);
        json.put("total", totalNumber);
        json.put("oldest", oldestCacheTimestamp);
        return json;
    }
}
