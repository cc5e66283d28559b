/*
 * Keeps one process-wide logger, which starts as one that prints through android.util.Log and
 * which callers can swap for any non-null logger.
 */
package com.tencent.httpdns.utils;

import android.util.Log;

import com.tencent.httpdns.HttpDNS;

public class LoggerAdapter {
    public static HttpDNS.Logger defaultLogger;
    static {
        defaultLogger = new DefaultLogger();
    }

    public static void setDefaultLogger(HttpDNS.Logger logger) {
        // A null argument is ignored, so the current logger stays in place.
        if (logger == null) {
            return;
        }
        defaultLogger = logger;
    }

    public static class DefaultLogger implements HttpDNS.Logger {

        @Override public void log(int priority, String tag, String msg) {
            Log.println(priority, tag, msg);
        }
    }


}
