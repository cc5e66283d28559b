package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

/**
 * Gets the end of a transport request whose body is read as bytes.
 */
public interface IVBTransportBytesListener extends IVBTransportBaseListener<VBTransportBytesResponse> {
}
