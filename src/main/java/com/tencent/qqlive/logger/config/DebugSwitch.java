package com.tencent.qqlive.logger.config;

import com.tencent.qqlive.utils.UtilsConfig;

/**
 * Whether the app runs as a debug build (extra logging).
 */
public class DebugSwitch {

    public static boolean isDebug() {
        return UtilsConfig.isDebug();
    }
}
