/*
 * Sends SDK log messages either to an app-supplied INetProberLogger or, when none is set, to
 * android.util.Log at the matching level. Each level method catches any Throwable from the app
 * logger and prints its stack trace, so a failing logger never throws into SDK code. In that case
 * the message is not passed on to Log. The two overloads that take a Throwable first join the
 * message, a newline and the stack trace into one string, then route it the same way.
 */
package com.tencent.netprobersdk;

import android.util.Log;

import app.util.LogStringUtil;

public class NetProberLogger {
    /**
     * Stays null until setLogger is called; NetProberApi.initSdk calls it with whatever logger it
     * is given.
     */
    private static INetProberLogger appLogger = null;

    public static void d(String tag, String msg) {
        if (appLogger != null) {
            try {
                appLogger.d(tag, msg);
            } catch (Throwable tr){
                // Only the logger's own error is printed; the original message is dropped rather
                // than sent to Log.
                tr.printStackTrace();
            }
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (appLogger != null) {
            try {
                appLogger.e(tag, msg);
            } catch (Throwable tr){
                tr.printStackTrace();
            }
        } else {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Starts from LogStringUtil.newBuilderPair(msg, "\n") and appends the stack trace text, so
        // the error message and trace reach the logger as one string.
        StringBuilder builder = LogStringUtil.newBuilderPair(msg, "\n")
                .append(Log.getStackTraceString(tr));
        String message = builder.toString();
        if (appLogger != null) {
            try {
                appLogger.e(tag, message);
            } catch (Throwable e){
                e.printStackTrace();
            }
        } else {
            Log.e(tag, message);
        }
    }

    public static void i(String tag, String msg) {
        if (appLogger != null) {
            try {
                appLogger.i(tag, msg);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            Log.i(tag, msg);
        }
    }

    public static void setLogger(INetProberLogger logger) {
        // Passing null switches every level back to android.util.Log.
        appLogger = logger;
    }

    public static void v(String tag, String msg) {
        if (appLogger != null) {
            try {
                appLogger.v(tag, msg);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (appLogger != null) {
            try {
                appLogger.w(tag, msg);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        // Builds its message the same way as the error overload, but sends it at warning level.
        StringBuilder builder = LogStringUtil.newBuilderPair(msg, "\n")
                .append(Log.getStackTraceString(tr));
        String message = builder.toString();
        if (appLogger != null) {
            try {
                appLogger.w(tag, message);
            } catch (Throwable e){
                e.printStackTrace();
            }
        } else {
            Log.w(tag, message);
        }
    }
}
