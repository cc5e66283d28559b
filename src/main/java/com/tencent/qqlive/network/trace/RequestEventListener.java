/*
 * Forwards OkHttp call life-cycle events to a RequestTracer that each call's request carries as
 * its tag. Each callback looks the tracer up again through tracer(), pushes the listener's current
 * record-details flag onto it, and calls the matching on-method. Calls without such a tag go to
 * RequestTracer.DEFAULT. The protocol and TLS version are turned into strings before they are
 * passed on, or null when OkHttp gives none.
 */
package com.tencent.qqlive.network.trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

/**
 * Passes each OkHttp call's events to the RequestTracer that the call's request carries as a tag
 * (none: nothing is traced).
 */
public class RequestEventListener extends EventListener {
    /**
     * volatile, so a change made on any thread is seen by the network threads that report events.
     */
    private volatile boolean mRecordDetails;

    public void setRecordDetails(boolean recordDetails) {
        mRecordDetails = recordDetails;
    }

    private RequestTracer tracer(Call call) {
        // Request.tag(Class) returns the tag stored under that type, or null when there is none.
        RequestTracer tracer = call == null ? null : call.request().tag(RequestTracer.class);
        if (tracer == null) {
            return RequestTracer.DEFAULT;
        }
        // The flag is set on every event, so changing it during a call takes effect from the next
        // event.
        tracer.setRecordDetails(mRecordDetails);
        return tracer;
    }

    @Override
    public void callStart(Call call) {
        tracer(call).onRequestStart();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        tracer(call).onDnsStart(domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        tracer(call).onDnsEnd(domainName, inetAddressList);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        tracer(call).onConnectStart(inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        tracer(call).onTlsConnectStart();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // javaName gives the TLS version's Java name, for example "TLSv1.2".
        tracer(call).onTlsConnectEnd(handshake == null ? null : handshake.tlsVersion().javaName());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // Protocol.toString gives OkHttp's protocol id, for example "http/1.1" or "h2".
        tracer(call).onConnectEnd(inetSocketAddress, proxy, protocol == null ? null : protocol.toString());
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
            IOException ioe) {
        tracer(call).onConnectFailed(inetSocketAddress, proxy, protocol == null ? null : protocol.toString(), ioe);
    }

    @Override
    public void requestHeadersStart(Call call) {
        // Upload is traced from the start of the request headers to the end of the body. OkHttp
        // fires requestBodyEnd only for requests with a body, so bodyless requests never reach
        // onUpStreamEnd.
        tracer(call).onUpStreamStart();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        tracer(call).onUpStreamEnd(byteCount);
    }

    @Override
    public void responseHeadersStart(Call call) {
        // Download spans from the start of the response headers to the end of the response body,
        // and byteCount counts body bytes.
        tracer(call).onDownStreamStart();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        tracer(call).onDownStreamEnd(byteCount);
    }

    @Override
    public void callEnd(Call call) {
        tracer(call).onRequestEnd();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // OkHttp ends a call with either callEnd or callFailed, so the tracer sees one of
        // onRequestEnd or onRequestFailed.
        tracer(call).onRequestFailed(ioe);
    }
}
