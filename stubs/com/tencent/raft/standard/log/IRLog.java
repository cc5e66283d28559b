// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.standard.log;

/**
 * Declares the log calls a RAFT logger takes: five levels, each by tag with format and arguments,
 * message, or message and throwable, or by tag array.
 */
public interface IRLog {
    void v(String tag, String format, Object... args);

    void d(String tag, String format, Object... args);

    void i(String tag, String format, Object... args);

    void w(String tag, String format, Object... args);

    void e(String tag, String format, Object... args);

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);

    void v(String[] tags, String msg, Throwable throwable);

    void d(String[] tags, String msg, Throwable throwable);

    void i(String[] tags, String msg, Throwable throwable);

    void w(String[] tags, String msg, Throwable throwable);

    void e(String[] tags, String msg, Throwable throwable);

    void log(String tag, int level, String msg, Object... args);

    void log(String tag, int level, String msg);

    void log(String tag, int level, String msg, Throwable throwable);

    void log(String[] tags, int level, String msg, Throwable throwable);

    boolean isColorLevel();

    void flushLog();
}
