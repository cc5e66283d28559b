/*
 * A thin wrapper over android.util.Log. The debug methods write only when PandoraEx.init turned on
 * debug mode, while info and error always write. Each message passes through String.valueOf, so a
 * null message logs as "null".
 */
package com.tencent.qmethod.pandoraex.core;

import android.util.Log;

import com.tencent.qmethod.pandoraex.api.PandoraEx;

/**
 * Logging of the privacy monitor; debug lines are written only in debug mode.
 */
public class PLog {
    public static void d(String tag, String msg) {
        if (PandoraEx.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (PandoraEx.isDebug()) {
            Log.d(tag, String.valueOf(msg), throwable);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
