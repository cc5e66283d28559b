package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Runs the QUIC module's background work.
 */
public interface IVBQUICExecutors {
    void execute(Runnable command);
}
