/*
 * Static logging facade that forwards every call to a replaceable LogPrinter. The default printer
 * drops debug, info and verbose output and sends only errors and warnings to android.util.Log.
 */
package com.tencent.qqlive.module.push;

import android.util.Log;

public class PushLog {
    private static LogPrinter logPrinter = new LogPrinter();

    public static void d(String tag, String msg) {
        logPrinter.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        logPrinter.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        logPrinter.i(tag, msg);
    }

    /**
     * Null is ignored, so logPrinter is never null and callers can log without checks.
     */
    public static void setLogPrinter(LogPrinter printer) {
        if (printer != null) {
            logPrinter = printer;
        }
    }

    public static void v(String tag, String msg) {
        logPrinter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        logPrinter.w(tag, msg);
    }

    /**
     * Turns the throwable into its stack-trace text so that printers only have to handle strings.
     */
    public static void e(String tag, Throwable throwable) {
        String msg = Log.getStackTraceString(throwable);
        logPrinter.e(tag, msg);
    }

    public static class LogPrinter {

        public void d(String tag, String msg) {
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        public void i(String tag, String msg) {
        }

        public void v(String tag, String msg) {
        }

        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }
    }
}
