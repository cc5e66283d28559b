/*
 * Maps logging names onto LogService levels, formatting the message only for the varargs log and
 * debug calls; the three Throwable overloads all log the exception at error level.
 */
package com.tencent.qqlivekid.base.log;

import com.tencent.qqlivekid.raft.log.LogService;

/**
 * Short logging calls used across the app; each one writes through LogService.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String msg, Object... args) {
        LogService.i(tag, format(msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        LogService.d(tag, format(msg, args));
    }

    public static void d(String tag, String msg) {
        LogService.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogService.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogService.e(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        LogService.e(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        LogService.e(tag, throwable);
    }

    public static void printException(String tag, Throwable throwable) {
        LogService.e(tag, throwable);
    }

    private static String format(String msg, Object[] args) {
        // Formatting runs only with a non-null message and at least one argument, so a lone "%" in
        // a plain message is kept; with arguments, a pattern that doesn't match them throws from
        // String.format to the caller.
        return args == null || args.length == 0 || msg == null ? msg : String.format(msg, args);
    }

    public static void logObjects(String tag, Object[] objects) {
        StringBuilder builder = new StringBuilder();
        if (objects != null) {
            for (Object o : objects) {
                // Elements are joined with no separator, and a null element appears as "null"; a
                // null array logs an empty message.
                builder.append(o);
            }
        }
        LogService.i(tag, builder.toString());
    }
}
