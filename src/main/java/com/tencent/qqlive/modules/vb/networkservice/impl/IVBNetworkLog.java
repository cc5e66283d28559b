package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The log the network module writes to.
 */
public interface IVBNetworkLog {
    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
