/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

/** An HTTP response. */
public final class Response {
    private final okhttp3.Response delegate;
    private final ResponseBody body;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
        this.body = delegate.body() == null ? null : new ResponseBody(delegate.body());
    }

    public int code() {
        return delegate.code();
    }

    public String message() {
        return delegate.message();
    }

    public Protocol protocol() {
        return Protocol.of(delegate.protocol());
    }

    public ResponseBody body() {
        return body;
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public Headers headers() {
        return new Headers(delegate.headers());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
