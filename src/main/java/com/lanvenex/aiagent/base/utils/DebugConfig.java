package com.lanvenex.aiagent.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Global debug switches of the agent. DEBUG is set by the host through setDebug; the test switch
 * set from the test config screen is kept in preferences so it survives restarts.
 */
public class DebugConfig {

    private static final String PREFS_NAME = "aiagent_debug_config";
    private static final String KEY_TEST_BEFORE_RELEASE = "test_before_release";

    public static boolean DEBUG = false;

    private static Boolean sTestBeforeRelease;

    public static boolean isTestBeforeRelease() {
        if (sTestBeforeRelease == null) {
            SharedPreferences prefs = prefs();
            sTestBeforeRelease = prefs != null && prefs.getBoolean(KEY_TEST_BEFORE_RELEASE, false);
        }
        return sTestBeforeRelease;
    }

    public static void setTestBeforeRelease(boolean enable) {
        sTestBeforeRelease = enable;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_TEST_BEFORE_RELEASE, enable).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.get();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
