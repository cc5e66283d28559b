package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The log the transport module writes to.
 */
public interface IVBTransportLog {
    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
