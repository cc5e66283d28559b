package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Runs the transport module's background work.
 */
public interface IVBTransportExecutors {
    void execute(Runnable runnable);
}
