package com.tencent.android.tpush.logging;

import android.util.Log;

/**
 * Logging of the push SDK.
 */
public class TLogger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
