/*
 * Holds the application context and build facts in static fields that the utility classes read;
 * until setData runs they stay null, false, 0 and "".
 */
package com.tencent.qqlive.utils;

import android.content.Context;

/**
 * The application context and build facts that the utilities read, set once at start.
 */
public class UtilsConfig {
    private static Context sAppContext;
    private static boolean sDebug;
    private static int sVersionCode;
    private static String sVersionName = "";

    public static void setData(Context context, boolean debug, int versionCode, String versionName) {
        // Prefers the application context so that an activity passed in is not kept alive; the
        // given context is kept only when it has no application context.
        sAppContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        sDebug = debug;
        sVersionCode = versionCode;
        sVersionName = versionName == null ? "" : versionName;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }
}
