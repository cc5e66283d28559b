package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Told when the kind of network changes.
 */
public interface IVBPBNetworkStateListener {
    void onNetworkStateChange(VBPBNetworkState state);
}
