/*
 * Stand-in for the RAFT measurement SDK (outside SDK). The real one uploads a component's service
 * level metrics; this one keeps them in memory per component and key (count, sum, successes,
 * value counts) and writes each one to logcat.
 */
package com.tencent.raft.measure;

import android.content.Context;
import android.util.Log;

import com.tencent.raft.measure.config.RAFTComConfig;

import java.util.HashMap;
import java.util.Map;

public class RAFTMeasure {
    private static final String TAG = "RAFTMeasure";

    /** One metric's running totals. */
    private static final class Metric {
        long count;
        double sum;
        long successes;
        final Map<Long, Long> distribution = new HashMap<>();
    }

    private static final Map<String, Metric> sMetrics = new HashMap<>();
    private static final Map<String, Boolean> sCrashMonitored = new HashMap<>();

    public static synchronized void enableCrashMonitor(Context context, RAFTComConfig config) {
        sCrashMonitored.put(name(config), Boolean.TRUE);
    }

    public static synchronized void reportAvg(Context context, RAFTComConfig config, String key, double value) {
        Metric m = metric(config, key);
        m.count++;
        m.sum += value;
        log(config, key, "avg " + value);
    }

    public static synchronized void reportSuccess(Context context, RAFTComConfig config, String key, boolean success) {
        Metric m = metric(config, key);
        m.count++;
        if (success) {
            m.successes++;
        }
        log(config, key, "success " + success);
    }

    public static synchronized void reportDistribution(Context context, RAFTComConfig config, String key, long value) {
        Metric m = metric(config, key);
        m.count++;
        Long old = m.distribution.get(value);
        m.distribution.put(value, old == null ? 1 : old + 1);
        log(config, key, "value " + value);
    }

    private static Metric metric(RAFTComConfig config, String key) {
        String id = name(config) + "/" + key;
        Metric m = sMetrics.get(id);
        if (m == null) {
            m = new Metric();
            sMetrics.put(id, m);
        }
        return m;
    }

    private static String name(RAFTComConfig config) {
        return config == null ? "" : config.getComName() + "@" + config.getComVersion();
    }

    private static void log(RAFTComConfig config, String key, String what) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, name(config) + " " + key + " " + what);
        }
    }
}
