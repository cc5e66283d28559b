package com.lanvenex.icsdk.common.stats;

import com.lanvenex.icsdk.common.ICLog;

/**
 * Marks the SDK's local stats reporting (StatUtil) as set up; the ODK service needs no more.
 */
public class StatInitializer {

    private static volatile boolean sInitialized;

    public static void initialize() {
        if (!sInitialized) {
            sInitialized = true;
            ICLog.i("StatInitializer", "stats initialized");
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
