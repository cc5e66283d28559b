package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Gets the result of a QUIC reachability probe.
 */
public interface VBTransportQuicReachbilityProberListener {
    void onReachbilityProbeFinished(boolean isReachbility);
}
