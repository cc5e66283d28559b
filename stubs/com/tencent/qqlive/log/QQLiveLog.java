/*
 * Stand-in for the QQLive logging library's app log (outside SDK): lines go to the file logger.
 */
package com.tencent.qqlive.log;

public class QQLiveLog {
    public static void d(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 1);
    }

    public static void i(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 2);
    }

    public static void e(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 4);
    }

    public static void e(String tag, Throwable t) {
        Logger.getInstance().log(null, tag, Log.stack(t), 4);
    }
}
