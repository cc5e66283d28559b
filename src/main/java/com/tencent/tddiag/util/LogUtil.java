package com.tencent.tddiag.util;

import android.util.Log;

import com.tencent.tddiag.protocol.LoggerAdapter;

/**
 * The SDK's lines go to the app's logger once it is set, to the platform log before.
 */
public class LogUtil {
    private static volatile LoggerAdapter sAdapter;

    public static void setLoggerAdapter(LoggerAdapter adapter) {
        sAdapter = adapter;
    }

    public static void i(String tag, String msg) {
        LoggerAdapter adapter = sAdapter;
        if (adapter != null) {
            adapter.printDiagnoseLog(tag, msg, null);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LoggerAdapter adapter = sAdapter;
        if (adapter != null) {
            adapter.printDiagnoseLog(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }
}
