package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;

/**
 * Gets the end of a transport request whose body is read as proto.
 */
public interface IVBTransportProtoListener extends IVBTransportBaseListener<VBTransportBaseResponse<byte[]>> {
}
