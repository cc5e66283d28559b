package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The protocol a transport request goes over.
 */
public enum VBTransportProtocolType {
    HTTP,
    QUIC
}
