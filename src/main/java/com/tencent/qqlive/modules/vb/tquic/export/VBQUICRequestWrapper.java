/*
 * Holds the per-request pieces the QUIC layer works with: the OkHttp call and client, the QUIC
 * connection, request stats, the retry-and-follow-up interceptor and a lifecycle state. The
 * constructor fills in the request id, call, client and connection. The stats, interceptor and
 * probe flag stay null or false until their setters run, and the state starts at Init.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

import com.tencent.qqlive.modules.vb.tquic.impl.TnetStats;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICConnection;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICRetryAndFollowUpInterceptor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICRequestState;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 包装okhttp请求的对象，以及重定向拦截器
 */
public class VBQUICRequestWrapper {
    private Call mCall;

    private boolean mIsConnectProbeRequest;

    private OkHttpClient mOkHttpClient;

    private VBQUICConnection mVBQUICConnection;

    private long mRequestId;

    private TnetStats mRequestStats;

    private VBQUICRetryAndFollowUpInterceptor mRetryAndFollowUpInterceptor;

    /**
     * Volatile so that a state written by one thread, such as Canceled, is seen by another thread
     * reading getState() or isRequestCanceled() without extra locking.
     */
    private volatile VBTQUICRequestState mState = VBTQUICRequestState.Init;

    public VBQUICRequestWrapper(long requestId, Call call, OkHttpClient client, VBQUICConnection connection) {
        mCall = call;
        mRequestId = requestId;
        mOkHttpClient = client;
        mVBQUICConnection = connection;
    }

    public Call getCall() {
        return mCall;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public VBQUICConnection getQUICConnection() {
        return mVBQUICConnection;
    }

    public TnetStats getRequestStats() {
        return this.mRequestStats;
    }

    public VBQUICRetryAndFollowUpInterceptor getRetryAndFollowUpInterceptor() {
        return mRetryAndFollowUpInterceptor;
    }

    public VBTQUICRequestState getState() {

        return mState;
    }

    public boolean isConnectProbeRequest() {
        return mIsConnectProbeRequest;
    }

    /**
     * True only while the state is exactly Canceled; a later setState call with another value
     * makes it false again.
     */
    public boolean isRequestCanceled() {
        return mState == VBTQUICRequestState.Canceled;
    }

    /**
     * Replacing the call leaves the state as it is, so a Canceled wrapper stays canceled with the
     * new call.
     */
    public void setCall(Call call) {
        mCall = call;
    }

    public void setIsConnectProbeRequest(boolean isConnectProbeRequest) {
        this.mIsConnectProbeRequest = isConnectProbeRequest;
    }

    public void setOkHttpClient(OkHttpClient client) {
        mOkHttpClient = client;
    }

    public void setQUICConnection(VBQUICConnection mVBQUICConnection) {
        this.mVBQUICConnection = mVBQUICConnection;
    }

    public void setRequestStats(TnetStats stats) {
        mRequestStats = stats;
    }

    public void setRetryAndFollowUpInterceptor(VBQUICRetryAndFollowUpInterceptor retryAndFollowUpInterceptor) {
        mRetryAndFollowUpInterceptor = retryAndFollowUpInterceptor;
    }

    public void setState(VBTQUICRequestState state) {
        mState = state;
    }
}
