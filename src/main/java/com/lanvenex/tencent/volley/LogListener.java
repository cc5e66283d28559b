package com.lanvenex.tencent.volley;

/**
 * Receives the log lines of {@link VolleyLog} once installed with
 * {@link VolleyLog#initVolleyLog(LogListener, boolean)}.
 */
public interface LogListener {
    int d(String tag, String msg);

    int e(String tag, String msg);

    int i(String tag, String msg);

    int v(String tag, String msg);

    int w(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg, Throwable tr);

    int i(String tag, String msg, Throwable tr);

    int v(String tag, String msg, Throwable tr);

    int w(String tag, Throwable tr);

    int w(String tag, String msg, Throwable tr);
}
