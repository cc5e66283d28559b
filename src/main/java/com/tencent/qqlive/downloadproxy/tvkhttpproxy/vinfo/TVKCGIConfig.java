/*
 * One process-wide map from record id to that record's extra request parameters, guarded by the
 * instance lock. Maps are copied both when stored and when read, so a caller never holds the
 * stored map.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra video info request parameters, kept per download record.
 */
public class TVKCGIConfig {

    private static final TVKCGIConfig INSTANCE = new TVKCGIConfig();

    private final Map<String, Map<String, String>> requestExtParams = new HashMap<>();

    public static TVKCGIConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setRequestExtParam(String recordId, Map<String, String> params) {
        if (params == null) {
            requestExtParams.remove(recordId);
        } else {
            // Passing null clears the record. Copying on store keeps the caller's later edits out.
            requestExtParams.put(recordId, new HashMap<>(params));
        }
    }

    /** The record's parameters, or an empty map. */
    public synchronized Map<String, String> getRequestExtParam(String recordId) {
        Map<String, String> params = requestExtParams.get(recordId);
        // An unknown id gets a fresh empty map, never null, and a known one gets a copy the caller
        // may change freely.
        return params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }
}
