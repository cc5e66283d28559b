/*
 * Maps several logging names onto three LogService levels: log, info and i write at info, debug
 * and d at debug, and e and error at error, each passing tag and message unchanged.
 */
package com.tencent.qqlivekid.base.log;

import com.tencent.qqlivekid.raft.log.LogService;

/**
 * Logging calls of the app's models and pages; each one writes through LogService.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogService.d(tag, msg);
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

    public static void e(String tag, String msg) {
        LogService.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogService.e(tag, msg);
    }
}
