/*
 * Logging sink with debug, info and error levels, each taking a tag, a message and an optional
 * throwable.
 */
package com.tencent.qmethod.protection.api;

public interface ILogger {
    void d(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
