/*
 * Declares the QUIC module's log sink at five levels plus two error forms with a Throwable, the
 * same shape as the thread module's IVBLogger.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * The log the QUIC module writes to.
 */
public interface IVBTQUICLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void e(String tag, Throwable tr);
}
