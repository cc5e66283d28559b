package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * A transport request whose body is sent as protocol buffer data.
 */
public class VBTransportProtoRequest extends VBTransportBaseRequest<byte[]> {
}
