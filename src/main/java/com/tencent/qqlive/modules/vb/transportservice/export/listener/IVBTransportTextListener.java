package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;

/**
 * Gets the end of a transport request whose body is read as text.
 */
public interface IVBTransportTextListener extends IVBTransportBaseListener<VBTransportTextResponse> {
}
