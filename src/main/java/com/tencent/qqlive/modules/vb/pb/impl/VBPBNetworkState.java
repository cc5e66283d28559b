/*
 * VBPBNetworkConvertUtil maps null or unmatched network service states to NETWORK_STATE_UNKNOWN.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public enum VBPBNetworkState {
    NETWORK_STATE_UNKNOWN,
    NETWORK_STATE_DISCONNECT,
    NETWORK_STATE_WIFI,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G
}
