/*
 * Drains page-load records from the WebViewX5Proxy queue and turns them into report JSON held in
 * two public lists. doSerialize polls each record and takes its duration from load_url_start and
 * page_finish. A record within range normally gets a metrics entry with timings relative to its
 * start, and a record slower than the threshold first needs a valid singleton entry holding typed
 * copies of its known fields. webViewProxy.clear() runs after each drain, even when it fails, and
 * clearCache empties both lists.
 */
package com.tencent.qapmsdk.webview;

import app.util.LogStringUtil;

import com.tencent.qapmsdk.Magnifier;
import com.tencent.qapmsdk.config.Config;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSerialize {

    private static volatile WebViewSerialize instance;
    /**
     * Filled by doSerialize with one serializeMetrics result per accepted record and emptied only
     * by clearCache.
     */
    public List<JSONObject> metrics = LogStringUtil.newSyncList();
    /**
     * Holds serializeSingletons results, added only for records slower than threshold.
     */
    public List<JSONObject> singletons = LogStringUtil.newSyncList();
    /**
     * The comparison is strict greater-than, so a cost of exactly 2000 is not slow.
     */
    private long threshold = 2000;//cost时间超过该值, 视为慢页面

    /**
     * These lists decide how packageJson converts each value, and a key found in none of them is
     * left out of singleton output.
     */
    private final List<String> JSON_INT_TYPE = Arrays.asList(
            "apn_type", "proxy_type", "hostcount",
            "layer_num", "is_system_kernel"
    );

    private final List<String> JSON_STRING_TYPE = Arrays.asList(
            "url", "referer", "main_resource",
            "version", "bread_crumb_id"
    );

    private final List<String> JSON_LONG_TYPE = Arrays.asList(
            "page_start", "first_byte_stamp",
            "first_word", "first_word_stamp",
            "first_screen", "first_screen_stamp", "dom_loading",
            "layout_elapsed", "page_finish", "qproxy_strategy",
            "render_elapsed", "parser_elapsed", "dom_interactive",
            "dom_content_loaded_event_start", "dom_content_loaded_event_end",
            "dom_complete", "frame_start_time", "frame_end_time",
            "total_layer_mem", "base_time", "load_url_start"
    );

    private final List<String> JSON_DOUBLE_TYPE = Arrays.asList(
            "socket_reuse_pro", "quic_pro", "min_layer_size",
            "max_layer_size"
    );

    /**
     * These keys are never read from the input: serializeSingletons writes an empty array under
     * each one.
     */
    private final List<String> JSON_ARRAY_TYPE = Arrays.asList(
            "fps_json_arr", "cpu_info_json_arr",
            "memory_info_json_arr",  "network_info_json_arr",
            "gpu_info_json_arr"
    );

    public WebViewX5Proxy webViewProxy = WebViewX5Proxy.getInstance();

    /**
     * Keeps entries that are strings and contain none of Config.whiteHttpHosts as a substring; a
     * non-string entry fails the cast and is skipped. With hosts ["a.com"], ["x.a.com/1",
     * "b.com/2"] becomes ["b.com/2"].
     */
    private JSONArray filterSubResource(JSONArray array) {
        boolean filterOut = false;
        JSONArray filteredResources = new JSONArray();
        String item;
        for (int i = 0; i < array.length(); i++) {
            try {
                item = (String) array.get(i);
            } catch (Exception e) {
                continue;
            }
            // Reset for each item, or a match on an earlier item would drop every later one.
            filterOut = false;
            for (String whiteHost : Config.whiteHttpHosts) {
                if (item.contains(whiteHost)) {
                    filterOut = true;
                    break;
                }
            }
            if (!filterOut) {
                filteredResources.put(item);
            }
        }
        return filteredResources;
    }

    /**
     * The volatile field lets the second null check see an instance published by another thread.
     */
    public static WebViewSerialize getInstance() {
        if (instance == null) {
            synchronized (WebViewSerialize.class) {
                if (instance == null) {
                    instance = new WebViewSerialize();
                }
            }
        }
        return instance;
    }

    /**
     * The lists are checked in the order int, string, double, long, and the first match picks the
     * type. A value that does not parse drops only this key, while a JSONException propagates and
     * discards the whole singleton.
     */
    private void packageJson(JSONObject map, JSONObject metrics, String key) throws JSONException {
        try {
            if (JSON_INT_TYPE.contains(key)) {
                metrics.put(key, Integer.valueOf(map.getString(key)));
            } else if (JSON_STRING_TYPE.contains(key)) {
                metrics.put(key, map.getString(key));
            } else if (JSON_DOUBLE_TYPE.contains(key)) {
                metrics.put(key, Double.valueOf(map.getString(key)));
            } else if (JSON_LONG_TYPE.contains(key)) {
                metrics.put(key, Long.valueOf(map.getString(key)));
            }
        } catch (NumberFormatException e) {
            // A numeric value that does not parse is left out.
        }
    }

    /**
     * Each timing except page_finish becomes an offset from start; for example, start 1000 and
     * first_word 1300 give 300. page_finish holds the total cost, and dom_content_loaded_event
     * uses the _end value. Any missing or unparsable field returns null, so no metrics entry is
     * made.
     */
    private JSONObject serializeMetrics(JSONObject map, long start, long stop) {
        JSONObject json = new JSONObject();
        try {
            json.put("category", "webview_x5_metrics");
            long costTime = stop - start;
            json.put("is_slow", costTime > threshold ? 1 : 0);
            json.put("url", map.getString("url"));
            // Parsed as an int and then stored widened to long.
            json.put("apn_type", Integer.valueOf(map.getString("apn_type")).longValue());
            json.put("first_word", Long.valueOf(map.getString("first_word")) - start);
            json.put("first_screen", Long.valueOf(map.getString("first_screen")) - start);
            json.put("page_finish", costTime);
            json.put("dom_loading", Long.valueOf(map.getString("dom_loading")) - start);
            json.put("dom_interactive", Long.valueOf(map.getString("dom_interactive")) - start);
            json.put("dom_content_loaded_event", Long.valueOf(map.getString("dom_content_loaded_event_end")) - start);
            json.put("dom_complete", Long.valueOf(map.getString("dom_complete")) - start);
        } catch (JSONException | NumberFormatException e) {
            json = null;
        }
        return json;
    }

    /**
     * Copies every known key in typed form; load_url_start and page_finish are also read with
     * getLong into start_monitor_time and stop_monitor_time.
     */
    private JSONObject serializeSingletons(JSONObject map) {
        JSONObject json = new JSONObject();
        try {
            json.put("category", "webview_x5_singleton");
            Iterator<String> iter = map.keys();
            while(iter.hasNext()) {
                String key = iter.next();
                // Written already filtered and skipped past packageJson, which has no array
                // handling.
                if (key.equals("sub_resource_json_arr")) {
                    json.put("sub_resource_json_arr", filterSubResource(map.getJSONArray("sub_resource_json_arr")));
                    continue;
                }

                if (key.equals("load_url_start")) {
                    json.put("start_monitor_time", map.getLong(key));
                }

                if (key.equals("page_finish")) {
                    json.put("stop_monitor_time", map.getLong(key));
                }
                packageJson(map, json, key);
            }
            for (String key : JSON_ARRAY_TYPE) {
                json.put(key, new JSONArray());
            }

            // both fields are required; a missing one throws and discards the record
            json.get("main_resource");
            json.get("sub_resource_json_arr");
        } catch (JSONException e) {
            json = null;
        }
        return json;
    }

    public void clearCache() {
        metrics.clear();
        singletons.clear();
    }

    public void doSerialize() {
        ConcurrentLinkedQueue<JSONObject> queue = webViewProxy.getMonitorData();
        boolean slow = false;
        JSONObject temp;
        long start = 0L;
        long stop = 0L;
        long costTime = 0L;
        try {
            // One failing record in this loop ends the whole drain, because the catch is outside
            // it.
            while (!queue.isEmpty()) {
                temp = queue.poll();
                slow = false;
                start = Long.valueOf(temp.getString("load_url_start"));
                stop = Long.valueOf(temp.getString("page_finish"));
                costTime = stop - start;
                // Drops durations that are negative (page_finish before load_url_start) or above
                // Integer.MAX_VALUE.
                if (costTime < 0 || costTime > Integer.MAX_VALUE) {
                    continue;
                }
                slow = costTime > threshold;
                if (slow) {
                    JSONObject singleton = serializeSingletons(temp);
                    // A slow record whose singleton fails is skipped completely and gets no
                    // metrics entry either.
                    if (singleton == null) {
                        continue;
                    }
                    singletons.add(singleton);
                }
                JSONObject metric = serializeMetrics(temp, start, stop);
                if (metric != null) {
                    metrics.add(metric);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // An unparsable or missing start or stop time lands here and stops the loop; the
            // finally block still calls webViewProxy.clear().
            Magnifier.ILOGUTIL.exception("webview ", e);
        } finally {
            webViewProxy.clear();
        }
    }

    /**
     * Applies to the slow check and to is_slow in every later doSerialize call.
     */
    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }
}
