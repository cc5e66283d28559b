/*
 * Logs through android.util.Log. String.valueOf turns a null message into "null", and a null
 * exception logs an empty message.
 */
package com.tencent.qqlive.module.kid.jsapi;

import android.util.Log;

/**
 * The JS API's log (logcat).
 */
public class JSAPILog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Exception e) {
        Log.e(tag, e == null ? "" : e.toString(), e);
    }
}
