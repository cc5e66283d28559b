package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Probes whether a host answers over QUIC; registered by the caller per host.
 */
public interface VBTransportQuicReachabilityProber {
    void sendProbeRequest(VBTransportQuicReachbilityProberListener listener);
}
