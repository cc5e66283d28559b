/*
 * Declares the back end behind ALog: a write method per level, error variants taking a throwable,
 * level and release switches, appender flush and close, a stop call, and queries for init state,
 * debug mode and tag.
 */
package com.lanvenex.aiagent.base.log;

/**
 * Log back end that {@link ALog} forwards to once installed.
 */
public interface LogInterface {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable throwable);

    int e(String tag, Throwable throwable);

    void printStackTrace(Throwable throwable);

    int setLevel(int level);

    void setRelease(boolean release);

    void appenderFlush(boolean isSync);

    void appenderClose();

    int stopLog();

    boolean isInit();

    boolean isDebug();

    String getTag();
}
