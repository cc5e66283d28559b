/*
 * Rewrites the application request into a network request, builds a new VBQUICConnection from the
 * request's VBQUICRequestWrapper tag and the chain, stores it in the wrapper and runs it. The
 * answer has its cookies saved, is re-pointed at the user's request, and is unzipped only when
 * this class asked for gzip. No later interceptor in the chain is called; the QUIC connection
 * takes the place of the rest.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.Version;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RealResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Turns the application's request into the one sent over QUIC (body headers, host, cookies,
 * user agent, gzip), sends it on a new VBQUICConnection, and turns the answer back: cookies kept,
 * gzip body unpacked.
 */
class VBQUICBridgeInterceptor implements Interceptor {
    private final CookieJar mCookieJar;

    VBQUICBridgeInterceptor(CookieJar cookieJar) {
        mCookieJar = cookieJar;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The public entry sends the chain's own request; the two-argument form lets a caller send
        // another request on the same chain.
        return intercept(chain, chain.request());
    }

    /**
     * Sends userRequest, which after a redirect or retry is no longer chain.request().
     */
    Response intercept(Chain chain, Request userRequest) throws IOException {
        Request.Builder requestBuilder = userRequest.newBuilder();
        RequestBody body = userRequest.body();
        // Body headers come from the RequestBody and replace any the caller set.
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null) {
                requestBuilder.header("Content-Type", contentType.toString());
            }
            long contentLength = body.contentLength();
            // A known length (not -1) means a fixed-size body: 512 bytes gives Content-Length: 512
            // and no Transfer-Encoding. An unknown length switches to chunked, so the two headers
            // never appear together.
            if (contentLength != -1) {
                requestBuilder.header("Content-Length", Long.toString(contentLength));
                requestBuilder.removeHeader("Transfer-Encoding");
            } else {
                requestBuilder.header("Transfer-Encoding", "chunked");
                requestBuilder.removeHeader("Content-Length");
            }
        }
        if (userRequest.header("Host") == null) {
            requestBuilder.header("Host", Util.hostHeader(userRequest.url(), false));
        }
        boolean transparentGzip = false;
        // Gzip is requested only when the caller set neither Accept-Encoding nor Range, because
        // with a Range a gzip answer would make the offsets refer to compressed bytes.
        // transparentGzip records that this class asked, so only then is the body unpacked.
        if (userRequest.header("Accept-Encoding") == null && userRequest.header("Range") == null) {
            transparentGzip = true;
            requestBuilder.header("Accept-Encoding", "gzip");
        }
        // The jar's cookies are joined as name=value pairs separated by "; ", e.g. a=1; b=2, and
        // replace any Cookie header the caller set. An empty list leaves the request unchanged.
        List<Cookie> cookies = mCookieJar.loadForRequest(userRequest.url());
        if (!cookies.isEmpty()) {
            StringBuilder cookieHeader = new StringBuilder();
            for (int i = 0; i < cookies.size(); i++) {
                if (i > 0) {
                    cookieHeader.append("; ");
                }
                cookieHeader.append(cookies.get(i).name()).append('=').append(cookies.get(i).value());
            }
            requestBuilder.header("Cookie", cookieHeader.toString());
        }
        if (userRequest.header("User-Agent") == null) {
            // okhttp's version string is used only when the caller gave no User-Agent.
            requestBuilder.header("User-Agent", Version.userAgent());
        }
        Request networkRequest = requestBuilder.build();

        // Without a wrapper tag that holds an OkHttpClient, this throws IllegalStateException
        // before any connection is made.
        VBQUICRequestWrapper wrapper = networkRequest.tag(VBQUICRequestWrapper.class);
        if (wrapper == null || wrapper.getOkHttpClient() == null) {
            throw new IllegalStateException("new request must set tag VBQUICConnectionWrapper first");
        }
        // The cast needs okhttp's RealInterceptorChain, whose call and event listener feed the
        // connection; any other Chain throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // DNS comes from the wrapper's client, and a new connection is built on every call to this
        // method.
        VBQUICConnection connection = VBQUICConnection.newBuilder()
                .request(networkRequest)
                .dns(wrapper.getOkHttpClient().dns())
                .call(realChain.call())
                .isConnectProbeRequest(wrapper.isConnectProbeRequest())
                .eventListener(realChain.eventListener())
                .build();
        // The connection is stored before call() runs, so the wrapper already holds it while the
        // request is in flight, and also if call() throws.
        wrapper.setQUICConnection(connection);
        Response networkResponse = connection.call();

        // Set-Cookie headers are saved against the user's URL, not the rewritten request.
        HttpHeaders.receiveHeaders(mCookieJar, userRequest.url(), networkResponse.headers());
        // The response's request is reset to userRequest, so callers see the request they sent,
        // not the rewritten one.
        Response.Builder responseBuilder = networkResponse.newBuilder().request(userRequest);
        // The body is unzipped only when all of these hold: this class asked for gzip, the server
        // answered Content-Encoding gzip in any case, the response may carry a body, and the body
        // is non-null.
        if (transparentGzip && "gzip".equalsIgnoreCase(networkResponse.header("Content-Encoding"))
                && HttpHeaders.hasBody(networkResponse) && networkResponse.body() != null) {
            GzipSource responseBody = new GzipSource(networkResponse.body().source());
            // Content-Length is dropped because it counted the compressed bytes; the new body
            // reports -1, meaning unknown length.
            responseBuilder.headers(networkResponse.headers().newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build());
            String contentType = networkResponse.header("Content-Type");
            responseBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(responseBody)));
        }
        return responseBuilder.build();
    }
}
