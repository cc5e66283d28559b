package com.tencent.qmethod.monitor;

import com.tencent.qmethod.monitor.base.PMonitorInitParam;
import com.tencent.qmethod.monitor.base.defaultImpl.PMonitorAppStateManager;
import com.tencent.qmethod.monitor.config.ConfigManager;
import com.tencent.qmethod.monitor.config.RuleConfig;
import com.tencent.qmethod.pandoraex.api.DefaultReturnValue;
import com.tencent.qmethod.pandoraex.api.PandoraEx;
import com.tencent.qmethod.pandoraex.core.ApiCallEngine;
import com.tencent.qmethod.pandoraex.core.PLog;

import java.util.EnumMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the privacy monitor: the rules of the app's sensitive APIs (see {@link #getConfig()}),
 * its start, the privacy policy state and the app properties and tags its reports carry.
 */
public class PMonitor {
    private static final String TAG = "PMonitor";

    /**
     * Set by {@link #init}.
     */
    public static volatile PMonitorInitParam config;

    private static final EnumMap<PMonitorInitParam.Property, String> PROPERTIES =
            new EnumMap<>(PMonitorInitParam.Property.class);

    /**
     * Tags with the time they were set; a tag with full sample has all its reports sent.
     */
    private static final ConcurrentHashMap<String, Long> TAGS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Boolean> FULL_SAMPLE_TAGS = new ConcurrentHashMap<>();

    public static RuleConfig getConfig() {
        return ConfigManager.INSTANCE.config;
    }

    public static void init(PMonitorInitParam param) {
        config = param;
        PandoraEx.init(param.context, param.debug);
        PMonitorAppStateManager.INSTANCE.init();
        PandoraEx.setAppStateManager(PMonitorAppStateManager.INSTANCE);
        PLog.d(TAG, "init, rules: " + getConfig().rules.size());
    }

    public static void setAllowPolicy(boolean allow) {
        PandoraEx.setAllowPrivacyPolicy(allow);
    }

    /**
     * The network changed: cached network values are stale.
     */
    public static void updateNetworkState() {
        ApiCallEngine.getInstance().clearModuleCache("network");
    }

    public static void updateAppProperty(PMonitorInitParam.Property property, String value) {
        synchronized (PROPERTIES) {
            PROPERTIES.put(property, value);
        }
    }

    public static String getAppProperty(PMonitorInitParam.Property property) {
        synchronized (PROPERTIES) {
            return PROPERTIES.get(property);
        }
    }

    public static void appendTag(String tag, boolean fullSample, long ts) {
        TAGS.put(tag, ts);
        if (fullSample) {
            FULL_SAMPLE_TAGS.put(tag, Boolean.TRUE);
        }
    }

    public static void setDefaultReturnValue(DefaultReturnValue.Builder builder) {
        DefaultReturnValue.initWithBuilder(builder);
    }
}
