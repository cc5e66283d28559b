package com.tencent.qqlive.network;

import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.route.TaskAddress;

import okhttp3.Call;

/**
 * Per-request state shared between a bridge's sendRequest and the route layer: the route address,
 * the OkHttp call for cancellation and the tracer. Call and tracer setters are package-private, so
 * only this package fills them.
 */
public class NetworkContext {

    private TaskAddress mAddress;
    private Call mCall;
    private RequestTracer mTracer;

    public TaskAddress getAddress() {
        return mAddress;
    }

    public Call getCall() {
        return mCall;
    }

    public RequestTracer getTracer() {
        return mTracer;
    }

    public void setAddress(TaskAddress address) {
        mAddress = address;
    }

    void setCall(Call call) {
        this.mCall = call;
    }

    void setTracer(RequestTracer tracer) {
        this.mTracer = tracer;
    }
}
