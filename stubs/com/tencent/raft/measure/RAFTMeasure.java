// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.measure;

import android.content.Context;
import android.util.Log;

import com.tencent.raft.measure.config.RAFTComConfig;

/**
 * Component measurements go to the log; the measure servers are out of reach.
 */
public class RAFTMeasure {
    private static final String TAG = "RAFTMeasure";

    private static void log(RAFTComConfig config, String kind, String key, Object value) {
        Log.d(TAG, config.getComName() + "@" + config.getComVersion() + " " + kind + " " + key + "=" + value);
    }

    public static void enableCrashMonitor(Context context, RAFTComConfig config) {
        log(config, "crashMonitor", "enabled", true);
    }

    public static void reportAvg(Context context, RAFTComConfig config, String key, long value) {
        log(config, "avg", key, value);
    }

    public static void reportSuccess(Context context, RAFTComConfig config, String key, boolean success) {
        log(config, "success", key, success);
    }

    public static void reportDistribution(Context context, RAFTComConfig config, String key, long value) {
        log(config, "distribution", key, value);
    }
}
