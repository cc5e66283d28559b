package com.tencent.qqlive.modules.vb.pb.export;

/**
 * The protocol a protocol buffer request goes over.
 */
public enum VBPBProtocolType {
    HTTP,
    QUIC
}
