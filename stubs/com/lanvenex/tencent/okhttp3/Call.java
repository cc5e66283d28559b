/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.EventListener;

/** A request that has been prepared for execution. It can be executed once. */
public final class Call {
    private final Request request;
    private final okhttp3.Call delegate;

    /** IP of the server this call is connected to, once known. */
    private volatile String serverIp;

    Call(okhttp3.OkHttpClient client, Request request) {
        this.request = request;
        this.delegate = client.newBuilder().eventListener(new Metrics()).build()
                .newCall(request.delegate);
    }

    public Request request() {
        return request;
    }

    /** Invokes the request immediately, and blocks until the response can be processed or fails. */
    public Response execute() throws IOException {
        return new Response(delegate.execute());
    }

    /** Schedules the request to be executed at some point in the future. */
    public void enqueue(final Callback responseCallback) {
        final Call self = this;
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                responseCallback.onFailure(self, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                responseCallback.onResponse(self, new Response(response));
            }
        });
    }

    /** IP of the server this call connected to, or null before it connected. */
    public String serverIp() {
        return serverIp;
    }

    public void cancel() {
        delegate.cancel();
    }

    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    /** Records the server IP and the times of the call on it and on its request. */
    private final class Metrics extends EventListener {
        private long connectStart;
        private long requestStart;

        @Override
        public void connectStart(okhttp3.Call call, InetSocketAddress address, Proxy proxy) {
            connectStart = System.currentTimeMillis();
            if (address.getAddress() != null) {
                serverIp = address.getAddress().getHostAddress();
            }
        }

        @Override
        public void connectEnd(okhttp3.Call call, InetSocketAddress address, Proxy proxy,
                okhttp3.Protocol protocol) {
            request.connectTime = System.currentTimeMillis() - connectStart;
        }

        @Override
        public void connectFailed(okhttp3.Call call, InetSocketAddress address, Proxy proxy,
                okhttp3.Protocol protocol, IOException ioe) {
            request.connectTime = System.currentTimeMillis() - connectStart;
        }

        @Override
        public void connectionAcquired(okhttp3.Call call, Connection connection) {
            InetSocketAddress address = connection.route().socketAddress();
            if (address.getAddress() != null) {
                serverIp = address.getAddress().getHostAddress();
            }
        }

        @Override
        public void requestHeadersStart(okhttp3.Call call) {
            requestStart = System.currentTimeMillis();
        }

        @Override
        public void responseHeadersEnd(okhttp3.Call call, okhttp3.Response response) {
            request.transferTime = System.currentTimeMillis() - requestStart;
        }
    }
}
