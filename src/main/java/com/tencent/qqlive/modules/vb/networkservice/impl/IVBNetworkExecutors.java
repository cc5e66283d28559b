package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Runs the network module's background work.
 */
public interface IVBNetworkExecutors {
    void execute(Runnable runnable);
}
