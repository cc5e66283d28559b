package com.lanvenex.tencent.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Logging helper class. Lines go to the installed {@link LogListener}, or to logcat when none is
 * installed. Debug and info lines are written only while debug logging is on.
 */
public class VolleyLog {
    public static String TAG = "Volley";

    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    private static LogListener sListener;

    public static void initVolleyLog(LogListener listener, boolean debug) {
        sListener = listener;
        DEBUG = debug;
    }

    public static void d(String format, Object... args) {
        if (DEBUG) {
            String msg = buildMessage(format, args);
            if (sListener != null) {
                sListener.d(TAG, msg);
            } else {
                Log.d(TAG, msg);
            }
        }
    }

    public static void i(String format, Object... args) {
        if (DEBUG) {
            String msg = buildMessage(format, args);
            if (sListener != null) {
                sListener.i(TAG, msg);
            } else {
                Log.i(TAG, msg);
            }
        }
    }

    public static void e(String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sListener != null) {
            sListener.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable tr, String format, Object... args) {
        String msg = buildMessage(format, args);
        if (sListener != null) {
            sListener.e(TAG, msg, tr);
        } else {
            Log.e(TAG, msg, tr);
        }
    }

    /**
     * Formats the caller's format string with its arguments and prefixes the thread id and the
     * calling method. A format that does not fit its arguments is logged unformatted.
     */
    private static String buildMessage(String format, Object... args) {
        String msg;
        try {
            msg = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            msg = String.valueOf(format);
        }
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

        String caller = "<unknown>";
        // Walk up the stack looking for the first caller outside of VolleyLog.
        for (int i = 2; i < trace.length; i++) {
            if (!trace[i].getClassName().equals(VolleyLog.class.getName())) {
                String callingClass = trace[i].getClassName();
                callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

                caller = callingClass + "." + trace[i].getMethodName();
                break;
            }
        }
        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(), caller, msg);
    }
}
