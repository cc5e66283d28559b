package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;

/**
 * Supplies the network module's init config (bound in RAFT).
 */
public interface IVBNetworkInitConfig {
    VBNetworkInitConfig getNetworkInitConfig();
}
