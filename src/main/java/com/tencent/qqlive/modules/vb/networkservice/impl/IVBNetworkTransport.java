/*
 * Passes a network task's request to the transport module. sendRequest is overloaded for a bytes
 * request with a bytes listener and for a JSON request with a text listener; the interface also
 * declares cancel by request id, an auto-increment id source and reset.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;

/**
 * Sends a network task's request through the transport module.
 */
public interface IVBNetworkTransport {
    void cancel(int requestId);

    int getAutoIncrementId();

    void reset();

    void sendRequest(VBTransportBytesRequest request, IVBTransportBytesListener listener);

    void sendRequest(VBTransportJsonRequest request, IVBTransportTextListener listener);
}
