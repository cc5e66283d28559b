/*
 * Replacement for the log helper of the old TVK media SDK's common layer
 * (com.tencent.qqlive.multimedia.tvkcommon, which the tree does not hold): lines go to Android's log.
 */
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.util.Log;

public class TVKLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void e(String tag, Throwable t, String msg) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
