package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * The protocol a network request goes over.
 */
public enum VBNetworkProtocolType {
    HTTP,
    QUIC
}
