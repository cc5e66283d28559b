/*
 * Contract for statistics reporting: an id lookup for a context, reportQQ with a qua string, and
 * custom events carrying properties. It also covers paired begin and end key-value events, and
 * map-based event reports through two separate calls.
 */
package com.lanvenex.tvagent.app;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

public abstract interface StatInterface {

    public abstract String getMid(Context context);

    public abstract void reportQQ(Context context, String qua);

    void trackCustomEvent(Context context, String eventName, Properties properties);

    void trackCustomBeginKVEvent(Context context, String eventName, Properties properties);

    void trackCustomEndKVEvent(Context context, String eventName, Properties properties);

    void reportBeaconEvent(String type, String trace, Map<String, String> kv);

    void reportDTEvent(String event, Map<String, String> params);

}
