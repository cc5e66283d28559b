/*
 * Declares the thread module's log sink at five levels, with two extra error forms that take a
 * Throwable; VBLogger forwards its warnings here.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * The log the thread module writes to.
 */
public interface IVBLogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
