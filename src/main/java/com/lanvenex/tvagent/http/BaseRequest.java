/*
 * Base class for the HTTP requests here, layering defaults and fluent setters over
 * BaseRequestHandler. Both constructors install an 8000 ms timeout with 2 retries. cacheStrategy
 * and retryStrategy reconfigure a request before it is sent. The handler's hooks are answered with
 * this class's header map, StatUtil reporting and the cached video cookie.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.stat.StatUtil;
import com.tencent.qqlive.core.BaseRequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 定义是否cache策略
 *
 */
public abstract class BaseRequest<T> extends BaseRequestHandler<T> {

    public static final int DEFAULT_RETRY_COUNT = 2;
    public static final int DEFAULT_TIMEOUT = 8000;

    /**
     * Insertion-ordered, so headers go out in the order they were added; adding a key again
     * replaces its value.
     */
    protected Map<String, String> mHeaders = new LinkedHashMap<>();

    public BaseRequest() {
        this(null, null);
    }

    public BaseRequest(Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        super(responseListener, errorListener);
        // Subclasses here reach this constructor through the no-argument one, so they start with
        // method 0, caching off and request mode 3.
        setMethod(0);
        setShouldCache(false);
        setRequestMode(3);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT, 1.0f));
    }

    public BaseRequest(int method, String url, int requstMode,
                             Response.ErrorListener errorListener) {
        super(method, url, requstMode, errorListener);
        // Caching follows the mode: any mode other than 3 turns it on.
        setShouldCache(requstMode != 3);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT, 1.0f));
    }

    public BaseRequest addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Keeps the cache flag and request mode in step: true pairs with mode 1, and false pairs with
     * mode 3, matching the constructor defaults.
     */
    public BaseRequest cacheStrategy(boolean shouldCache) {
        if (shouldCache) {
            setShouldCache(true);
            setRequestMode(1);
        } else {
            setShouldCache(false);
            setRequestMode(3);
        }

        return this;
    }

    public BaseRequest retryStrategy(int maxRetries) {
        // Reuses the current timeout so that only the retry count changes. With the defaults,
        // retryStrategy(0) gives 8000 ms and no retries.
        setRetryPolicy(new DefaultRetryPolicy(getTimeoutMs(), maxRetries, 1.0f));
        return this;
    }

    public BaseRequest retryStrategy(int timeoutMs, int maxRetries) {
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, 1.0f));
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, so headers added later are still seen.
        return mHeaders;
    }

    @Override
    public void reportCgiAccessQuality(String cgiName, String cgiUrl, int retryIndex, int cost, int errno,
                                       int retCode, int dataFlow, int isHttps, String msg, int hasCache, int isCache,
                                       int netType, int cacheResult) {
        StatUtil.reportCgiAccessQuality(cgiName, cgiUrl, retryIndex, cost, errno, retCode,
                dataFlow, isHttps, msg, hasCache, isCache, netType, cacheResult);
    }

    @Override
    public String getCommonCookie() {
        return TVAgentHelper.getCachedVideoCookie(false);
    }
}
