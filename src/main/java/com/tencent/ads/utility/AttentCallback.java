package com.tencent.ads.utility;

import com.tencent.adcore.utility.SLog;

/** Logging of the host callbacks. */
public class AttentCallback {
    public static void debug(String tag, String msg) {
        SLog.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        SLog.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        SLog.e(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, Throwable t) {
        SLog.e(tag, String.valueOf(t), t);
    }

    public static void logException(String tag, Throwable t) {
        SLog.e(tag, "exception", t);
    }
}
