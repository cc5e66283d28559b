package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Watches the device's network for changes.
 */
public interface IVBNetworkStateMonitor {
    void start();

    void stop();
}
