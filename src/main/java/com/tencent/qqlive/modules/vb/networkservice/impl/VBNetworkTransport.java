/*
 * Forwards every transport call to a static IVBNetworkTransport implementation. setTransportImpl
 * installs that implementation, and it must run before any call because each method uses
 * sTransportImpl directly. All instances share the one implementation.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;

class VBNetworkTransport implements IVBNetworkTransport {
    /**
     * Also read directly by VBNetworkServiceManager.getAutoIncrementId.
     */
    static IVBNetworkTransport sTransportImpl;

    static void setTransportImpl(IVBNetworkTransport transportImpl) {
        VBNetworkTransport.sTransportImpl = transportImpl;
    }

    @Override
    public void cancel(int requestId) {
        sTransportImpl.cancel(requestId);
    }

    @Override
    public int getAutoIncrementId() {
        return sTransportImpl.getAutoIncrementId();
    }

    @Override
    public void reset() {
        sTransportImpl.reset();
    }

    @Override
    public void sendRequest(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        sTransportImpl.sendRequest(request, listener);
    }

    @Override
    public void sendRequest(VBTransportJsonRequest request, IVBTransportTextListener listener) {
        sTransportImpl.sendRequest(request, listener);
    }
}
