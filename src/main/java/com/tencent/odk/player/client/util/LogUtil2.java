/*
 * Writes the reporting client's lines to the platform log under one tag and passes each written
 * line to the LogCallback when one is set. debug and info lines are dropped unless StatConfig's
 * debug switch is on; the other methods always write, at warn or error priority.
 */
package com.tencent.odk.player.client.util;

import android.util.Log;

import com.tencent.odk.player.LogCallback;
import com.tencent.odk.player.StatConfig;

/**
 * The reporting client's log: debug and info lines only while StatConfig's debug switch is on;
 * every line also goes to the LogCallback when one is set.
 */
public class LogUtil2 {
    private static final String TAG = "PlayerOdk";
    /**
     * volatile so that a callback set on one thread is seen by the others.
     */
    private static volatile LogCallback logCallback;

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void debug(String message) {
        if (StatConfig.isDebugEnable()) {
            log(Log.DEBUG, message, null);
        }
    }

    public static void info(String message) {
        if (StatConfig.isDebugEnable()) {
            log(Log.INFO, message, null);
        }
    }

    public static void alert(String message) {
        log(Log.WARN, message, null);
    }

    public static void warn(String message) {
        log(Log.WARN, message, null);
    }

    public static void warn(String message, Throwable t) {
        log(Log.WARN, message, t);
    }

    public static void error(String message) {
        log(Log.ERROR, message, null);
    }

    public static void error(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public static void exception(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    private static void log(int priority, String message, Throwable t) {
        // A throwable's stack trace follows the message on new lines.
        String line = t == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(t);
        Log.println(priority, TAG, line);
        // Read once into a local so that a concurrent setLogCallback(null) cannot clear it between
        // the check and the call.
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.onLog(priority, TAG, line);
        }
    }
}
