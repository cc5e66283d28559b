/*
 * Sends analytics events to TMReport.reportODKEvent on a pool thread. Parameters can arrive as a
 * map, an untyped object or a JSON array string. The object and string overloads both end in the
 * map overload, so every report takes the same asynchronous path.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.api.model.ForNativeInvoke;
import com.lanvenex.transmissionsdk.report.TMReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MTA统计
 */
public class MtaReportMng {
    /**
     * MTA event上报
     *
     * @param eventId   事件ID
     * @param mtaParams mta字段
     */
    public static void onMtaReport(@NonNull String eventId, @NonNull Map<String, String> mtaParams) {
        // The report is queued on a ThreadPoolUtils worker, so the caller returns before it is
        // sent.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                TMReport.reportODKEvent(eventId, mtaParams);
            }
        });
    }

    public static void onMtaReport(String s, Object o) {
        // Unchecked cast: an object that is not a Map throws ClassCastException here, and the
        // types of a Map's keys and values are not checked.
        onMtaReport(s, (Map<String, String>) o);
    }

    @ForNativeInvoke
    public static void onMtaReport(String eventId, String mtaParamsJsonString) {
        Map<String, String> mtaParams = new HashMap<>();
        // mta字段格式,json array,数组里面每个值是一个键值对
        // {"key1": "value1"},{"key2": "value2"}
        try {
            // Example: [{"a":"1"},{"b":2}] yields {a=1, b=2}, because optString turns the number
            // into text. A key repeated in a later object overwrites the earlier value.
            JSONArray jsonArray = new JSONArray(mtaParamsJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mtaParams.put(key, object.optString(key));
                }
            }
        } catch (JSONException e) {
            // On a parse error, pairs from elements read before the failing one are kept. The
            // event is still reported, possibly with an empty map.
            ICLog.e("MtaReportMng", e.toString());
        }

        onMtaReport(eventId, mtaParams);
    }
}
