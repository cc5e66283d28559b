package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * The kind of network the device is on.
 */
public enum VBNetworkState {
    NETWORK_STATE_UNKNOWN,
    NETWORK_STATE_DISCONNECT,
    NETWORK_STATE_WIFI,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G
}
