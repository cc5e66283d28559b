package com.tencent.qqlive.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable's stack into text for the logs.
 */
public class ExceptionHelper {
    public static String PrintStack(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
