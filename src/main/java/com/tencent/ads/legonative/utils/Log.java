/*
 * Forwards each log level to SLog with LN_ added before the tag, so canvas page entries can be
 * told apart; for example, tag Loader is written as LN_Loader.
 */
package com.tencent.ads.legonative.utils;

import com.tencent.adcore.utility.SLog;

/** The canvas pages' log, written through the ad core's log. */
public class Log {
    private static final String PREFIX = "LN_";

    public static void d(String tag, String msg) {
        SLog.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        SLog.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        SLog.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        SLog.e(PREFIX + tag, msg);
    }

    public static void e(String tag, Throwable e) {
        // With no message given, the throwable's own string form is logged as the message.
        SLog.e(PREFIX + tag, String.valueOf(e), e);
    }

    public static void e(String tag, String msg, Throwable e) {
        SLog.e(PREFIX + tag, msg, e);
    }
}
