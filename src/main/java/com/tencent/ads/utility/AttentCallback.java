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
}
