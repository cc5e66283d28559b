/*
 * Thin wrappers over android.util.Log that add the prefix to each tag and pass messages through
 * String.valueOf, so a null message never reaches Log.
 */
package com.tencent.qqlive.qadutils;

import android.util.Log;

/**
 * Log of the ad modules. Every tag gets the prefix "QAd_"; a null msg is printed as "null".
 */
public class QAdLog {
    private static final String AD_TAG = "QAd_";

    /**
     * A null tag becomes "QAd_null" through string concatenation.
     */
    private static String tag(String tag) {
        return AD_TAG + tag;
    }

    public static void v(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag(tag), tr);
    }

    public static void w(String tag, Throwable tr, String msg) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /**
     * With no message given, the throwable's own toString is used as the message, and the
     * throwable is also passed for its stack trace.
     */
    public static void e(String tag, Throwable tr) {
        Log.e(tag(tag), String.valueOf(tr), tr);
    }

    public static void e(String tag, Throwable tr, String msg) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}
