package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Supplies the transport module's init config (bound in RAFT).
 */
public interface IVBTransportInitConfig {
    VBTransportInitConfig getTransportInitConfig();
}
