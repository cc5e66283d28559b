/*
 * Base for the cast HTTP requests on the engine's request handler. It holds the body string and a
 * header map, and offers chainable setters for headers, caching and retries. It sends the body as
 * UTF-8 octet-stream and, by default, decodes the reply as CommonRes. A subclass passes method and
 * mode to super, calls setContent in its constructor and supplies makeRequestUrl. When T is not
 * CommonRes, it must also override parseNetworkResponse.
 */
package com.lanvenex.projection.wan.https.request;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.tencent.qqlive.core.BaseRequestHandler;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP请求基础类
 */
public abstract class BaseRequest<T> extends BaseRequestHandler<T> {

    protected static final String TAG = "Request";

    private String mContent;
    /**
     * LinkedHashMap keeps insertion order; a repeated key replaces the earlier value. getHeaders
     * hands out this live map.
     */
    protected Map<String, String> mHeaders = new LinkedHashMap<>();

    public BaseRequest() {
        // No listener or error listener is registered here.
        this(null, null);
    }

    public BaseRequest(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
    }

    public BaseRequest(int method, String requestUrl, int requestMode, Response.ErrorListener errorListener) {
        super(method, requestUrl, requestMode, errorListener);
    }

    public BaseRequest addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * 缓存策略
     * @param enableCache 是否需要缓存
     * @return BaseRequest
     */
    public BaseRequest cacheStrategy(boolean enableCache) {
        // Caching on pairs setShouldCache(true) with request mode 1. Caching off pairs it with
        // mode 3, the mode every subclass here passes to its constructor.
        if (enableCache) {
            setShouldCache(true);
            setRequestMode(1);
        } else {
            setShouldCache(false);
            setRequestMode(3);
        }
        return this;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            ICLog.i(TAG, "response content:" + parsed);
            // The unchecked cast is correct only when T is CommonRes, as in ControlRequest and
            // StatRequest. The other subclasses override this method.
            CommonRes commonRes = JSON.GSON().fromJson(parsed, CommonRes.class);
            //noinspection unchecked
            return Response.success(
                    (T) commonRes,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            // Encoding failure records return code 65537 and out-of-memory records 65538; the
            // subclasses use the same codes.
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    /**
     * 错误重试策略
     * @param maxRetryCount 最大重试次数
     * @return BaseRequest
     */
    public BaseRequest retryStrategy(int maxRetryCount) {
        // This replaces any policy set earlier, such as the one TvListRequest sets in its
        // constructor. The timeout stays at the request's current getTimeoutMs value.
        setRetryPolicy(new DefaultRetryPolicy(
                getTimeoutMs(),
                maxRetryCount,
                1.0F));
        return this;
    }

    /**
     * 错误重试策略
     * @param timeoutMs 每次重试与超时的间隔
     * @param maxRetryCount 最大重试次数
     * @return BaseRequest
     */
    public BaseRequest retryStrategy(int timeoutMs, int maxRetryCount) {
        setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                maxRetryCount,
                1.0F));
        return this;
    }

    @Override
    public byte[] getBody() {
        try {
            // mContent must be non-null before the body is read, since both paths call getBytes on
            // it. The fallback uses the platform default charset.
            return mContent.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ICLog.i(TAG, "getBody exception: UnsupportedEncodingException");
        }
        return mContent.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getCommonCookie() {
        // Every request sends an empty common cookie.
        return "";
    }

    public void setContent(String content) {
        // A null content string logs a length of 0.
        this.mContent = content;
        // Only the request content length is logged.
        ICLog.i(TAG, LogStringUtil.newBuilderWithString("request content length:")
                .append(String.valueOf(mContent == null ? 0 : mContent.length())).toString());
    }

    /**
     * The empty body means no access-quality reports are made for these requests.
     */
    @Override
    public void reportCgiAccessQuality(String link, String ip, int statusCode, int returnCode, int size, int connectTime, int transferTime, int optype, String other, int sampleRate, int hasRetry, int retryCount, int useException) {
    }

    @Override
    public String getBodyContentType() {
        // The body is a JSON string, but it is labeled as octet-stream.
        return "application/octet-stream";
    }
}
