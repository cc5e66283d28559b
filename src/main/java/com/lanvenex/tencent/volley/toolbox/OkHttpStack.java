/*
 * Adapts a Volley request to an OkHttp call and turns the OkHttp response into an Apache
 * HttpResponse. The constructor derives a base client whose SSL socket factory and hostname
 * verifier depend on the protocol type. performRequest derives a per-request client from it with
 * the request's timeouts and retry policy, builds the OkHttp request from URL, headers, cookie and
 * method body, and executes it synchronously. Server IP and connect/transfer timings are copied
 * back onto the Volley request on success and on IOException. The response's protocol, status,
 * body stream and headers are then copied into a BasicHttpResponse.
 */
package com.lanvenex.tencent.volley.toolbox;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.tencent.okhttp3.Call;
import com.lanvenex.tencent.okhttp3.DirectIPEntry;
import com.lanvenex.tencent.okhttp3.Headers;
import com.lanvenex.tencent.okhttp3.MediaType;
import com.lanvenex.tencent.okhttp3.OkHttpClient;
import com.lanvenex.tencent.okhttp3.Protocol;
import com.lanvenex.tencent.okhttp3.RequestBody;
import com.lanvenex.tencent.okhttp3.Response;
import com.lanvenex.tencent.okhttp3.ResponseBody;
import com.lanvenex.tencent.okhttp3.internal.Internal;
import com.lanvenex.tencent.okhttp3.internal.http.StreamAllocation;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.Request;
import com.lanvenex.tencent.volley.SSLMode;
import com.lanvenex.tencent.volley.VolleyLog;
import com.tencent.qqlive.constants.APPCacheType;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HttpStack implementation which persist to OkHttp.
 */
public class OkHttpStack implements HttpStack {
  /**
   * Base client carrying the SSL settings; performRequest never calls it directly but derives a
   * new client from it for each request, so SSL settings carry over while timeouts and retry vary.
   */
  private final OkHttpClient mClient;
  private static final String COOKIE = "cookie";
  public OkHttpStack(OkHttpClient client, int protocol_type) {
    OkHttpClient.Builder builder = client.newBuilder();
    // The same protocol_type also decides below between the strict and the browser-compatible
    // hostname verifier.
    builder.sslSocketFactory(HurlStackSslSocketFactory.getSslSocketFactory(protocol_type));

    if(SSLMode.isStrictHostname(protocol_type)){
      builder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    } else {
      builder.hostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    mClient = builder.build();
  }

  /**
   * A POST or PUT with a null body is sent with an empty body of the request's content type; any other
   * method with a null body gets null back.
   */
  private static RequestBody createRequestBody(Request<?> r) throws AuthFailureError {
    final byte[] body = r.getBody();
    if (body == null && (r.getMethod() == Request.Method.POST || r.getMethod() == Request.Method.PUT)) {
      byte[] bytes = "".getBytes();
      return RequestBody.create(MediaType.parse(r.getBodyContentType()), bytes);
    }
    if (body == null) {
      return null;
    }
    return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
  }

  private static HttpEntity entityFromOkHttpResponse(Response r) throws IOException {
    BasicHttpEntity entity = new BasicHttpEntity();
    ResponseBody body = r.body();

    entity.setContent(body.byteStream());
    entity.setContentLength(body.contentLength());
    entity.setContentEncoding(r.header("Content-Encoding"));

    if (body.contentType() != null) {
      // Only the top-level part of the media type is kept, so "text/html; charset=utf-8" is stored
      // as "text", without subtype or charset.
      entity.setContentType(body.contentType().type());
    }
    return entity;
  }

  @SuppressWarnings("deprecation")
  private static ProtocolVersion parseProtocol(final Protocol p) throws ProtocolException {
    switch (p) {
      case HTTP_1_0:
        return new ProtocolVersion("HTTP", 1, 0);
      case HTTP_1_1:
        return new ProtocolVersion("HTTP", 1, 1);
      case SPDY_3:
        // SPDY_3 is reported as version 3.1, not 3.0.
        return new ProtocolVersion("SPDY", 3, 1);
      case HTTP_2:
        return new ProtocolVersion("HTTP", 2, 0);
    }
    // ProtocolException is an IOException, so an unlisted protocol makes performRequest throw even
    // though the call itself succeeded.
    throw new ProtocolException("Unknown protocol: " + p);
  }

  private static void setConnectionParametersForRequest(com.lanvenex.tencent.okhttp3.Request.Builder builder, Request<?> request) throws IOException, AuthFailureError {
    String cookie = request.getCookie();
    if (!TextUtils.isEmpty(cookie)) {
      // The cookie uses addHeader, so it is appended next to any "cookie" entry already copied
      // from getHeaders rather than replacing it.
      builder.addHeader(COOKIE, cookie);
    }
    switch (request.getMethod()) {
      case Request.Method.DEPRECATED_GET_OR_POST:
        // Ensure backwards compatibility.  Volley assumes a request with a null body is a GET.
        byte[] postBody = request.getPostBody();
        // With a null post body no method is set, leaving the builder's default method in place.
        if (postBody != null) {
          builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
        }
        break;
      case Request.Method.GET:
        builder.get();
        break;
      case Request.Method.POST:
        builder.post(createRequestBody(request));
        break;
      case Request.Method.DELETE:
        builder.delete();
        break;
      case Request.Method.PUT:
        builder.put(createRequestBody(request));
        break;
      default:
        // Any other method value stops the request here, before any call is made.
        throw new IllegalStateException("Unknown method type.");
    }
  }

  @Override public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    int timeoutMs = request.getTimeoutMs();
    OkHttpClient.Builder builder = mClient.newBuilder();
    // One timeoutMs bounds each phase separately, so 10000 ms allows up to 10 s to connect, 10 s
    // per read and 10 s per write.
    builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
    // Only IMAGES requests let OkHttp retry after a connection failure; all others fail on the
    // first connection error.
    if (APPCacheType.IMAGES==request.getCacheType()){
      builder.retryOnConnectionFailure(true);//图片设置自动重试。
    }else {
      builder.retryOnConnectionFailure(false);
    }
    OkHttpClient client = builder.build();

    com.lanvenex.tencent.okhttp3.Request.Builder okHttpRequestBuilder = new com.lanvenex.tencent.okhttp3.Request.Builder();
    String oUrl = request.getUrl();
    // Non-image URLs that contain "&" get "&timeforhj=" plus the current time in milliseconds, so
    // repeated requests differ; a URL such as "a?x=1" without "&" is left unchanged.
    if(oUrl != null && oUrl.indexOf("&") >= 0 && APPCacheType.IMAGES != request.getCacheType()) {
      oUrl = LogStringUtil.newBuilderPair(oUrl, "&timeforhj=").append(System.currentTimeMillis()).toString();
      VolleyLog.i("performRequest oUrl=%s", oUrl);
    }

    okHttpRequestBuilder.url(oUrl);

    Map<String, String> headers = request.getHeaders();
    // Headers from getHeaders use addHeader, which keeps duplicates; additionalHeaders below use
    // header(), which replaces any same-named header, so additional values win.
    for (final String name : headers.keySet()) {
        okHttpRequestBuilder.addHeader(name, headers.get(name));
    }
    for (final String name : additionalHeaders.keySet()) {
      okHttpRequestBuilder.header(name, additionalHeaders.get(name));
    }

    // Runs after the header loops, so the cookie header is added last.
    setConnectionParametersForRequest(okHttpRequestBuilder, request);

    if (request.isShouldDnsUseDefaultIp()) {
      okHttpRequestBuilder.directIPEntry(new DirectIPEntry(request.mDefaultIp, request.mDomain, true));
    }

    com.lanvenex.tencent.okhttp3.Request okHttpRequest = okHttpRequestBuilder.build();
    Call okHttpCall = client.newCall(okHttpRequest);
    Response okHttpResponse = null;
    try {
        okHttpResponse = okHttpCall.execute();
        // The stream allocation is read after execution to record the address actually used; an
        // empty address leaves any previous mServerIp untouched.
        StreamAllocation StreamAllocation = Internal.instance.callEngineGetStreamAllocation(okHttpCall);
        if (StreamAllocation != null && !TextUtils.isEmpty(StreamAllocation.ipAddress)) {
            request.mServerIp = StreamAllocation.ipAddress;
        }
        // Timings are read from the request object after the call, so they hold whatever the
        // OkHttp layer set during execution.
        request.mConnectTime = okHttpRequest.connectTime;
        request.mTransferTime = okHttpRequest.transferTime;
        VolleyLog.d("OkHttpStack connecttime=%d,transfertime=%d",request.mConnectTime,request.mTransferTime);
    } catch (IOException e){
        // The failure path records the same IP and timings as the success path, logs every request
        // header, then rethrows the original exception.
        StreamAllocation StreamAllocation = Internal.instance.callEngineGetStreamAllocation(okHttpCall);
        if (StreamAllocation != null && !TextUtils.isEmpty(StreamAllocation.ipAddress)) {
            request.mServerIp = StreamAllocation.ipAddress;
        }

        //增加判断Header获取信息失败，返回ip调试
        Headers okHttpHeaders = okHttpRequest.headers();
        Set<String> names = okHttpHeaders.names();
        for (String item : names) {
            if (!TextUtils.isEmpty(item)) {
                // An empty value gets its own log line instead of printing a blank value.
                if (TextUtils.isEmpty(okHttpHeaders.get(item))) {
                    VolleyLog.i("OkHttpStack IOException header=%s,value is empty", item);
                } else {
                    VolleyLog.i("OkHttpStack IOException header=%s,value=%s", item, okHttpHeaders.get(item));
                }
            } else {
                VolleyLog.i("OkHttpStack IOException header is empty");
            }
        }
        //DNS统计OKHTTP连接传递
        request.mConnectTime = okHttpRequest.connectTime;
        request.mTransferTime = okHttpRequest.transferTime;
        throw e;
    }
    ProtocolVersion protocolVersion = parseProtocol(okHttpResponse.protocol());
    BasicStatusLine basicStatusLine = new BasicStatusLine(
        protocolVersion,
        okHttpResponse.code(),
        okHttpResponse.message()
    );
    BasicHttpResponse response = new BasicHttpResponse(basicStatusLine);
    response.setEntity(entityFromOkHttpResponse(okHttpResponse));

    Headers responseHeaders = okHttpResponse.headers();
    // Walking by index keeps repeated header names, each added as a separate BasicHeader in
    // response order.
    for (int i = 0, len = responseHeaders.size(); i < len; i++) {
      final String name = responseHeaders.name(i), value = responseHeaders.value(i);
      if (name != null) {
        response.addHeader(new BasicHeader(name, value));
      }
    }
    return response;
  }
}
