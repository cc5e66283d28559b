/*
 * Routes the library's logging through sLogger, prefixing every tag with LOG_PREFIX; by default
 * the output goes to android.util.Log at the matching level.
 */
package com.tencent.qqlive.route;

public class Log
{
    public static final String LOG_PREFIX = "[RouteLib]";

    /**
     * Public and non-final, so a host can assign its own RouteConfig.Logger; every static method
     * reads it on each call.
     */
    public static RouteConfig.Logger sLogger = new RouteConfig.Logger()
    {
        @Override
        public void d(String tag, String log)
        {
            android.util.Log.d(tag, log);
        }

        @Override
        public void e(String tag, String log)
        {
            android.util.Log.e(tag, log);
        }

        @Override
        public void i(String tag, String log)
        {
            android.util.Log.i(tag, log);
        }

        @Override
        public void e(String tag, String log, Throwable tr)
        {
            android.util.Log.e(tag, log, tr);
        }
    };

    public static void d(String tag, String log)
    {
        sLogger.d(LOG_PREFIX + tag, log);
    }

    public static void e(String tag, String log)
    {
        sLogger.e(LOG_PREFIX + tag, log);
    }

    public static void i(String tag, String log)
    {
        sLogger.i(LOG_PREFIX + tag, log);
    }

    public static void e(String tag, Throwable tr)
    {
        // Passes an empty message so only the throwable is logged.
        sLogger.e(LOG_PREFIX + tag, "", tr);
    }

    public static void e(String tag, String log, Throwable tr)
    {
        sLogger.e(LOG_PREFIX + tag,log,tr);
    }

}
