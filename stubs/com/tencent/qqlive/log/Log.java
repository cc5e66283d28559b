/*
 * Stand-in for the QQLive logging library's static log (outside SDK): lines go to the file logger.
 */
package com.tencent.qqlive.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log {
    public static void i(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 2);
    }

    public static void e(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 4);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger.getInstance().log(null, tag, msg + "\n" + stack(t), 4);
    }

    public static void e(String tag, Throwable t) {
        Logger.getInstance().log(null, tag, stack(t), 4);
    }

    static String stack(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
