package com.tencent.qqlive.mediaplayer.utils;

import android.util.Log;

/**
 * The media player SDK's log: each line names its source file, line and level (10 error, 20 warn,
 * 40 info, 50 debug, 60 verbose) and goes to Android's log under its tag.
 */
public class Logger {
    public static void log(String file, int line, int level, String tag, String msg) {
        int priority = level <= 10 ? Log.ERROR : level <= 20 ? Log.WARN : level <= 40 ? Log.INFO
                : level <= 50 ? Log.DEBUG : Log.VERBOSE;
        Log.println(priority, String.valueOf(tag), "[" + file + ":" + line + "] " + msg);
    }

    public static void printLog(String file, int line, int level, String tag, String msg) {
        log(file, line, level, tag, msg);
    }

    public static void printTag(String file, int line, int level, String tag, String msg) {
        log(file, line, level, tag, msg);
    }

    public static void printException(String tag, Throwable t) {
        Log.e(String.valueOf(tag), String.valueOf(t), t);
    }

    public static void logException(String tag, Throwable t) {
        printException(tag, t);
    }

    public static void logError(String tag, Throwable t) {
        printException(tag, t);
    }

    public static void error(String tag, Throwable t) {
        printException(tag, t);
    }
}
