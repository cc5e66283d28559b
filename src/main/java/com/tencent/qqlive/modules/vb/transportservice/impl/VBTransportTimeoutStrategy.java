/*
 * Picks a timeout pair for each kind of network: Wi-Fi, 4G and 5G get (10, 8), 3G gets (15, 10)
 * and 2G gets (20, 15).
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Read/write and connect timeouts (seconds) for the kind of network: slower networks wait longer.
 */
class VBTransportTimeoutStrategy {

    VBTransportTimeoutInfo getTimeoutInfo(VBTransportNetworkState state) {
        // Null, unknown and disconnected states all fall back to the 3G pair (15, 10).
        if (state == null) {
            return new VBTransportTimeoutInfo(15, 10);
        }
        switch (state) {
            case NETWORK_STATE_WIFI:
            case NETWORK_STATE_4G:
            case NETWORK_STATE_5G:
                return new VBTransportTimeoutInfo(10, 8);
            case NETWORK_STATE_3G:
                return new VBTransportTimeoutInfo(15, 10);
            case NETWORK_STATE_2G:
                return new VBTransportTimeoutInfo(20, 15);
            default:
                return new VBTransportTimeoutInfo(15, 10);
        }
    }
}
