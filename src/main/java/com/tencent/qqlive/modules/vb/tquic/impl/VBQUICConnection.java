/*
 * Runs one HTTP request over a native QUIC call as a blocking Callable. call() clears per-call
 * state, resolves the host through Dns, builds a VBQUICNative with this object as its network
 * callback, connects, and then blocks on a CountDownLatch. The callbacks send the request once
 * connected, append received bytes to the receive Buffer, and release the latch, after first
 * storing an exception on failure. After the wait, a stored exception is thrown; otherwise the
 * codec parses the buffered bytes into a Response. Probe requests send nothing and finish when
 * onNetworkLinked fires, and EventListener events are emitted along the way.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.export.callback.IVBNetworkCallback;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public class VBQUICConnection implements IVBNetworkCallback, Callable<Response> {
    /**
     * Counted down once per call; reset replaces it after a release so a reused connection can
     * wait again.
     */
    private CountDownLatch latch;
    private VBQUICNative mRealQUICCall;
    private Request mRequest;
    private Buffer mReceiveBuffer;
    private Dns mDns;
    /**
     * Written by the failure path before the latch is released, and thrown by the waiting thread
     * in waitServerResponse.
     */
    private IOException mException;
    private EventListener mEventListener;
    private IVBQUICCodec mQUICCodec;
    private volatile boolean mIsConnectProbeSucceed;
    private volatile boolean mIsClose = false;
    private volatile boolean mIsDestroy = false;
    private volatile boolean mIsReceivingData;
    private InetSocketAddress mInetSocketAddress;
    private volatile boolean mIsConnectProbeRequest;
    private Call mCall;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static VBQUICConnection newConnection(Request request, Dns dns, Call call, EventListener eventListener) {
        return newBuilder()
                .request(request)
                .dns(dns)
                .call(call)
                .eventListener(eventListener)
                .build();
    }

    /**
     * Requires a VBQUICRequestWrapper tag holding an OkHttpClient, which supplies the Dns and the
     * probe flag.
     */
    public static VBQUICConnection newConnection(RealInterceptorChain realInterceptorChain) {
        Objects.requireNonNull(realInterceptorChain, "realInterceptorChain == null");
        Request request = realInterceptorChain.request();
        EventListener eventListener = realInterceptorChain.eventListener();
        VBQUICRequestWrapper requestWrapper = request.tag(VBQUICRequestWrapper.class);
        if (requestWrapper == null || requestWrapper.getOkHttpClient() == null) {
            throw new IllegalStateException("new request must set tag VBQUICConnectionWrapper first");
        }
        return newBuilder()
                .request(request)
                .dns(requestWrapper.getOkHttpClient().dns())
                .call(realInterceptorChain.call())
                .isConnectProbeRequest(requestWrapper.isConnectProbeRequest())
                .eventListener(eventListener)
                .build();
    }

    private VBQUICConnection(Builder builder) {
        this.mRequest = builder.mRequest;
        this.mDns = builder.mDns;
        this.mCall = builder.mCall;
        // Single buffer shared with the codec: onDataReceive writes into it and the codec reads
        // from it.
        this.mReceiveBuffer = new Buffer();
        mQUICCodec = new VBQUICCodec(mRequest, mReceiveBuffer, builder.mIsConnectProbeRequest);
        this.mEventListener = builder.mEventListener;
        this.mIsConnectProbeRequest = builder.mIsConnectProbeRequest;
        latch = new CountDownLatch(1);
        if (mEventListener == null) {
            this.mEventListener = EventListener.NONE;
        }
        if (mDns == null) {
            this.mDns = Dns.SYSTEM;
        }
    }

    /**
     * Only the first resolved address is used. The port comes from the URL, so an https URL
     * without a port gives 443. The full URL string is passed as the host.
     */
    public VBQUICNative buildRealQUICCall() throws IOException {
        String host = mRequest.url().host();
        if (TextUtils.isEmpty(host)) {
            throw new IOException("host is null ,url is invalid " + mRequest.url());
        }

        mEventListener.dnsStart(mCall, host);
        List<InetAddress> inetAddresses = mDns.lookup(host);
        // Covers Dns implementations that return an empty list instead of throwing.
        if (inetAddresses.isEmpty()) {
            throw new UnknownHostException(mDns + " returned no addresses for " + host);
        }
        int port = mRequest.url().port();
        mEventListener.dnsEnd(mCall, host, inetAddresses);
        mInetSocketAddress = new InetSocketAddress(inetAddresses.get(0), port);
        mEventListener.connectStart(mCall, mInetSocketAddress, null);
        String remoteIp = inetAddresses.get(0).getHostAddress();
        return VBQUICNative.newBuilder()
                .host(mRequest.url().toString())
                .ip(remoteIp)
                .netWorkCallback(this)
                .build();
    }

    public boolean cancel() {
        // Returns false before call() has built the native call, or after it has been destroyed.
        if (mRealQUICCall == null || mIsDestroy) {
            return false;
        }
        mRealQUICCall.cancelRequest();
        return true;
    }

    public TnetStats getRequestStat() {
        if (mRealQUICCall != null) {
            return mRealQUICCall.getRequestStat();
        }
        return null;
    }

    @Override
    public void onConnect(int errorCode) {
        VBQUICLog.d("VBQUIC_Connection", "onConnect() code:" + errorCode);
        // Zero means connected; any other code is offset by 6000, so 3 becomes 6003.
        if (errorCode == 0) {
            mEventListener.connectEnd(mCall, mInetSocketAddress, Proxy.NO_PROXY, Protocol.QUIC);
            // A probe only connects; its result arrives through onNetworkLinked.
            if (!mIsConnectProbeRequest) {
                sendRequestData();
            }
        } else {
            VBQUICLog.w("VBQUIC_Connection", "onConnect() code:" + errorCode);
            IOException exception = new VBQUICIOException(errorCode, "connect fail");
            mEventListener.connectFailed(mCall, mInetSocketAddress, null, Protocol.QUIC, exception);
            internalClientFailed(errorCode + 6000, "connect fail", null);
        }
    }

    @Override
    public void onConnectionClose(int errorCode, String message) {
        // After the latch has been released, a later close is ignored so the first outcome stands.
        if (mIsClose) {
            return;
        }
        internalClientFailed(errorCode + 6000, message, null);
    }

    @Override
    public void onDataReceive(byte[] buf) {
        VBQUICLog.d("VBQUIC_Connection", "onDataReceive");
        // The first data callback of a call reports header end and body start once; reset clears
        // the flag for the next call.
        if (!mIsReceivingData) {
            mIsReceivingData = true;
            mEventListener.responseHeadersEnd(mCall, null);
            mEventListener.responseBodyStart(mCall);
        }

        if (buf == null || buf.length == 0) {
            return;
        }
        mReceiveBuffer.write(buf, 0, buf.length);
        mReceiveBuffer.flush();
    }

    @Override
    public void onRequestCompleted(int errorCode) {
        VBQUICLog.d("VBQUIC_Connection", "onCompleted code: " + errorCode);
        // This runs before the latch is released and the codec reads, so the size counts every
        // byte received, headers included.
        mEventListener.responseBodyEnd(mCall, mReceiveBuffer.size());
        if (errorCode == 0) {
            resumeCallThread();
        } else {
            VBQUICLog.w("VBQUIC_Connection", "onCompleted code: " + errorCode);
            // Failures are offset by 7000, so 2 becomes 7002.
            internalClientFailed(errorCode + 7000, "request data fail", null);
        }
    }

    public void releaseNativeResourceIfNeeded() {
        // Destroys only after the call has finished; mIsDestroy then makes cancel return false.
        if (mRealQUICCall != null && mIsClose) {
            mRealQUICCall.destroy();
            mIsDestroy = true;
        } else {
            VBQUICLog.i("VBQUIC_Connection", "no need destroy() close false");
        }
    }

    @Override
    public Response call() throws IOException {
        VBQUICLog.d("VBQUIC_Connection", "call() called");
        reset();
        mEventListener.callStart(mCall);
        mRealQUICCall = buildRealQUICCall();
        startConnect();
        waitServerResponse();
        Response response = mQUICCodec.readResponse(mIsConnectProbeSucceed);
        obtainRequestStatToAppendToResponse(response);
        mEventListener.callEnd(mCall);
        return response;
    }

    public void waitServerResponse() throws IOException {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt is stored as an InterruptedIOException and released through the latch,
            // so it is thrown just below.
            internalClientFailed(-1, "", new InterruptedIOException());
        }

        if (mException != null) {
            mEventListener.callFailed(mCall, mException);
            throw mException;
        }
    }

    private void startConnect() {
        VBQUICLog.d("VBQUIC_Connection", "startConnect() called ");
        mRealQUICCall.connect();
    }

    /**
     * A given exception takes precedence over one built from the code and message;
     * resumeCallThread also marks the call closed.
     */
    private void internalClientFailed(int errorCode, String errorMsg, IOException exception) {
        if (errorMsg == null) {
            errorMsg = "";
        }
        if (exception != null) {
            mException = exception;
        } else {
            mException = new VBQUICIOException(errorCode, errorMsg);
        }
        resumeCallThread();
        VBQUICLog.d("VBQUIC_Connection", "request onFailed" + errorMsg);
    }

    private void resumeCallThread() {
        // The closed flag is set before counting down, so the woken thread and reset see it.
        mIsClose = true;
        if (latch != null) {
            latch.countDown();
        }
    }

    private void sendRequestData() {
        VBQUICLog.d("VBQUIC_Connection", "sendData() called");
        try {
            mEventListener.requestHeadersStart(mCall);
            addHeaders();
            mEventListener.requestHeadersEnd(mCall, mRequest);
            mEventListener.requestBodyStart(mCall);
            if (mRequest.body() != null) {
                // The body is streamed to the native call through VBQUICOutputStream;
                // requestBodyEnd reports contentLength, which is -1 when the body length is
                // unknown.
                BufferedSink sink = Okio.buffer(Okio.sink(new VBQUICOutputStream(mRealQUICCall)));
                mRequest.body().writeTo(sink);
                sink.flush();
                sink.close();
                mEventListener.requestBodyEnd(mCall, mRequest.body().contentLength());
            } else {
                // With no body, a zero-length payload is sent with the last argument true.
                mRealQUICCall.sendRequest(new byte[]{}, 0, true);
                mEventListener.requestBodyEnd(mCall, 0);
            }
            mEventListener.responseHeadersStart(mCall);
        } catch (IOException e) {
            e.printStackTrace();
            // Send failures become a VBQUICIOException with code 0 and the exception message, and
            // the waiting thread is released.
            internalClientFailed(0, e.getMessage(), null);
        }
    }

    private void addHeaders() {
        VBQUICLog.d("VBQUIC_Connection", "addHeaders() called");
        Headers headers = mRequest.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            mRealQUICCall.addHeader(name, value);
        }

        // A missing :method is taken from Request.method().
        if (!headers.names().contains(":method")) {
            String method = mRequest.method();
            mRealQUICCall.addHeader(":method", method);
        }
    }

    /**
     * Clears per-call state so call() can run again on the same object; the latch is replaced only
     * if the previous one was released.
     */
    private void reset() {
        if (mReceiveBuffer.size() > 0) {
            mReceiveBuffer.clear();
        }
        if (mException != null) {
            mException = null;
        }
        if (mIsClose) {
            mIsClose = false;
            latch = new CountDownLatch(1);
        }
        if (mIsReceivingData) {
            mIsReceivingData = false;
        }
        mIsConnectProbeSucceed = false;
    }

    private void obtainRequestStatToAppendToResponse(Response response) {
        // Stats are attached only to non-probe 200 responses whose request carries a
        // VBQUICRequestWrapper tag.
        if (response == null || mIsConnectProbeRequest || mRealQUICCall == null || response.code() != HttpURLConnection.HTTP_OK) {
            return;
        }
        TnetStats tnetStats = mRealQUICCall.getRequestStat();
        if (tnetStats == null) {
            return;
        }

        VBQUICRequestWrapper requestWrapper = response.request().tag(VBQUICRequestWrapper.class);
        if (requestWrapper == null) {
            return;
        }
        requestWrapper.setRequestStats(tnetStats);
    }

    @Override
    public void onNetworkLinked() {
        // Only probe requests finish here; for other requests this callback does nothing.
        if (mIsConnectProbeRequest) {
            mIsConnectProbeSucceed = true;
            resumeCallThread();
        }
    }

    public static class Builder {
        private Request mRequest;
        private Dns mDns;
        private Call mCall;
        private EventListener mEventListener;
        private boolean mIsConnectProbeRequest;

        private Builder() {
        }

        public VBQUICConnection build() {
            return new VBQUICConnection(this);
        }

        public Builder request(Request request) {
            Objects.requireNonNull(request, "request == null");
            this.mRequest = request;
            return this;
        }

        public Builder dns(Dns dns) {
            this.mDns = dns;
            return this;
        }

        public Builder call(Call call) {
            this.mCall = call;
            return this;
        }

        public Builder eventListener(EventListener eventListener) {
            this.mEventListener = eventListener;
            return this;
        }

        public Builder isConnectProbeRequest(boolean connectProbeRequest) {
            this.mIsConnectProbeRequest = connectProbeRequest;
            return this;
        }
    }
}
