package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Told when the kind of network changes.
 */
public interface IVBNetworkStateListener {
    void onNetworkStateChange(VBNetworkState state);
}
