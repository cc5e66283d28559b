/*
 * Exposes the transport module as a service: each call is handed unchanged to the shared
 * VBTransportManager instance, and each result is returned as is. Construction first makes sure
 * the module is initialized, so a caller that obtains this service needs no separate setup step.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportJsonListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportManager;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportQuicReachabilityProber;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBTransportService.class)
public class VBTransportService implements IVBTransportService {
    // 网络传输的管理器
    private VBTransportManager mTransportManager;

    public VBTransportService() {
        // Must run before getInstance. If nobody initialized the module, this uses the
        // RAFT-registered init config or built-in defaults; if it is already initialized, it
        // returns at once.
        VBTransportServiceInitTask.ensureInit();
        // Every method below delegates to this one reference, obtained once here.
        mTransportManager = VBTransportManager.getInstance();
    }

    /**
     * Both sendRequestWithJson overloads take the same request type and differ only in listener
     * type; the returned id is what cancel expects.
     */
    @Override
    public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportJsonListener listener) {
        return mTransportManager.sendRequestWithJson(request, listener);
    }

    @Override
    public long sendRequestWithJson(VBTransportJsonRequest request, IVBTransportTextListener listener) {
        return mTransportManager.sendRequestWithJson(request, listener);
    }

    @Override
    public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportJsonListener listener) {
        return mTransportManager.sendRequestWithForm(request, listener);
    }

    @Override
    public long sendRequestWithForm(VBTransportFormRequest request, IVBTransportTextListener listener) {
        return mTransportManager.sendRequestWithForm(request, listener);
    }

    @Override
    public long sendRequestWithProto(VBTransportProtoRequest request, IVBTransportProtoListener listener) {
        return mTransportManager.sendRequestWithProto(request, listener);
    }

    @Override
    public long sendRequestWithBytes(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        return mTransportManager.sendRequestWithBytes(request, listener);
    }

    /**
     * Takes the id returned by one of the send methods.
     */
    @Override
    public void cancel(long requestId) {
        mTransportManager.cancel(requestId);
    }


    @Override
    public boolean registerQUICReachabilityProber(String host, VBTransportQuicReachabilityProber prober) {
        return mTransportManager.registerQUICReachabilityProber(host, prober);
    }

    @Override
    public boolean unregisterQUICReachabilityProber(String host) {
        return mTransportManager.unregisterQUICReachabilityProber(host);
    }

    @Override
    public int getTransportAutoIncrementId() {
        return mTransportManager.getTransportAutoIncrementId();
    }

    /**
     * transportSendTaskType is passed through as is; the manager decides which values are valid.
     */
    @Override
    public boolean isRunning(int transportSendTaskType) {
        return mTransportManager.isRunning(transportSendTaskType);
    }


    /**
     * Resets manager state only; the private init flag in VBTransportServiceInitTask stays set, so
     * module init is not repeated.
     */
    @Override
    public void reset() {
        mTransportManager.reset();
    }
}
