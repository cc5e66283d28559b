/*
 * Forwards messages to android.util.Log under a "LegoNative_" tag prefix, suppressing all of them
 * while the shared flag is off.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

public class Log {
    private static final String AD_TAG = "LegoNative_";
    /**
     * Static and shared by all callers; it starts true, so logging stays on until setDebug(false).
     */
    private static boolean enableLog = true;

    public static void d(String msg) {
        if (enableLog)
            android.util.Log.d(AD_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // d("ResourceLoader", msg) logs under the tag LegoNative_ResourceLoader; String.valueOf
        // turns a null msg into "null".
        if (enableLog)
            android.util.Log.d(AD_TAG + tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enableLog)
            android.util.Log.e(AD_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enableLog)
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (enableLog)
            android.util.Log.i(AD_TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enableLog)
            android.util.Log.i(AD_TAG + tag, String.valueOf(msg));
    }

    public static void setDebug(boolean debug) {
        enableLog = debug;
    }

    public static void v(String msg) {
        if (enableLog)
            android.util.Log.v(AD_TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (enableLog)
            android.util.Log.v(AD_TAG + tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (enableLog)
            android.util.Log.w(AD_TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enableLog)
            android.util.Log.w(AD_TAG + tag, String.valueOf(msg));
    }

    /**
     * Passing err lets android.util.Log append the stack trace after the message.
     */
    public static void e(String msg, Throwable err) {
        if (enableLog)
            android.util.Log.e(AD_TAG, String.valueOf(msg), err);
    }

    public static void e(String tag, String msg, Throwable err) {
        if (enableLog)
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg), err);
    }
}
