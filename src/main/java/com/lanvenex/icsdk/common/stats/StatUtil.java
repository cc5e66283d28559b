package com.lanvenex.icsdk.common.stats;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.odk.StatService;

import java.util.Properties;

/**
 * Reports the SDK's custom events through the ODK stats service.
 */
public class StatUtil {

    public static void reportCustomEvent(String event, Properties properties) {
        if (!StatInitializer.isInitialized()) {
            StatInitializer.initialize();
        }
        StatService.trackCustomKVEvent(AppContext.get(), event, properties);
    }
}
