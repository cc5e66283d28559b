package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The log the protocol buffer module writes to.
 */
public interface IVBPBLog {
    void d(String tag, String log);

    void i(String tag, String log);

    void e(String tag, String log);

    void e(String tag, String log, Throwable throwable);
}
