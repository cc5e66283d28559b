/*
 * Stand-in for the RAFT framework's standard log interface (outside SDK): the log that RAFT
 * components write to; the app hands in its implementation.
 */
package com.tencent.raft.standard.log;

public interface IRLog {
    void d(String tag, String format, Object... objects);

    void e(String tag, String format, Object... objects);

    void flushLog();

    void i(String tag, String format, Object... objects);

    void log(String tag, int level, String msg, Object... objects);

    void v(String tag, String format, Object... objects);

    void w(String tag, String format, Object... objects);

    void d(String s, String s1);

    void e(String s, String s1);

    void i(String s, String s1);

    void v(String s, String s1);

    void w(String s, String s1);

    void d(String s, String s1, Throwable throwable);

    void e(String s, String s1, Throwable throwable);

    void i(String s, String s1, Throwable throwable);

    void v(String s, String s1, Throwable throwable);

    void w(String s, String s1, Throwable throwable);

    void d(String[] strings, String s, Throwable throwable);

    void e(String[] strings, String s, Throwable throwable);

    void i(String[] strings, String s, Throwable throwable);

    void v(String[] strings, String s, Throwable throwable);

    void w(String[] strings, String s, Throwable throwable);

    void log(String s, int i, String s1);

    void log(String s, int i, String s1, Throwable throwable);

    void log(String[] strings, int i, String s, Throwable throwable);

    boolean isColorLevel();
}
