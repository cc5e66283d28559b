/*
 * Writes log lines through android.util.Log. Each public method routes to one of five levels
 * (verbose, debug, info, warn, error), and the private tag and msg helpers replace a null tag with
 * TVKPlayer and a null message with an empty string.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

/**
 * The player's log, on android.util.Log. The short and the long names log at the same levels.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "TVKPlayer";

    /**
     * Log.v and the other Log methods need a non-null tag, so every path substitutes a default
     * here.
     */
    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static String msg(String msg) {
        return msg == null ? "" : msg;
    }

    public static void v(String tag, String msg) {
        Log.v(tag(tag), msg(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** A plain line of the player's log, at info level. */
    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), msg(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * The exception's toString becomes the message, or "null" when throwable is null, and Log.e
     * appends its stack trace.
     */
    public static void error(String tag, Throwable throwable) {
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }

    public static void printException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * Unlike the two-argument overload, the caller's text is used as the message and the exception
     * supplies only the stack trace.
     */
    public static void printException(String tag, Throwable throwable, String msg) {
        Log.e(tag(tag), msg(msg), throwable);
    }
}
