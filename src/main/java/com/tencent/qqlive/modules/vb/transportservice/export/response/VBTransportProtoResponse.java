package com.tencent.qqlive.modules.vb.transportservice.export.response;

/**
 * A transport response read as proto.
 */
public class VBTransportProtoResponse extends VBTransportBaseResponse<byte[]> {
}
