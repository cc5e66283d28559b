/*
 * Writes to Android Log under the tag OMGID. Warning, info, debug and throwable-warning output
 * appear only after setEnabled(true), since enabled starts false. logError and logThrowableError
 * always write, though logThrowableError writes only when given a non-null throwable.
 */
package com.tencent.omgid.system;

import android.util.Log;

public class Logger2 {
    static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void logWarn(String text) {
        if (enabled) {
            Log.w("OMGID", text);
        }
    }

    public static void logInfo(String text) {
        if (enabled) {
            Log.i("OMGID", text);
        }
    }

    public static void logError(String msg) {
        Log.e("OMGID", msg);
    }

    public static void logDebug(String text) {
        if (enabled) {
            Log.d("OMGID", text);
        }
    }

    public static void logThrowableError(String msg, Throwable tr) {
        if (tr != null) {
            Log.e("OMGID", msg, tr);
        }
    }

    public static void logThrowableWarning(String msg, Throwable tr) {
        if (enabled && tr != null) {
            Log.w("OMGID", msg, tr);
        }
    }
}
