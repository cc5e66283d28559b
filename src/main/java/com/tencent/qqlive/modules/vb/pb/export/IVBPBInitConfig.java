package com.tencent.qqlive.modules.vb.pb.export;

import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;

/**
 * Supplies the protocol buffer module's init config (bound in RAFT).
 */
public interface IVBPBInitConfig {
    VBPBInitConfig getPBInitConfig();
}
