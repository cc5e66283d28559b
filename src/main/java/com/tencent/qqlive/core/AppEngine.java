/*
 * Wraps a request queue so callers on the main thread can submit typed requests and get either a
 * result or a RespErrorData through an AppResponseHandler. getResponseImpl builds the URL,
 * attaches success and error listeners, and only then enqueues the request. For requests with mode
 * 4 whose logic-timeout mode is not 3, it also schedules a TimeOutRunnable on a dedicated cache
 * HandlerThread; that runnable answers from the cache if the network is slow, and both listeners
 * cancel it. Errors are mapped to numeric codes and default messages, mostly the same codes
 * BaseRequestHandler reports. sendCacheRequest uses the same cache thread to serve a cached entry
 * first or to fall back to the network.
 */
package com.tencent.qqlive.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.tencent.volley.Cache;
import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.MemoryHttpResponseMng;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.RequestQueue;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.lanvenex.tencent.volley.VolleyLog;

public class AppEngine {
    private final static String TAG = "AppEngine";

    /**
     * Shared by every request sent through this engine; the timeout runnable and the cache
     * fallbacks also use it to look up entries by cache key.
     */
    private final RequestQueue mRequestQueue;

    /**
     * Zero means unset: getResponseImpl only pushes this onto a request when it is greater than
     * zero, so otherwise each request keeps its own logic timeout.
     */
    private long mLogicTimeOut = 0;
    private HandlerThread mCacheThread;
    /**
     * Bound to the cache thread's looper, so timeout runnables and cache lookups run off the main
     * thread.
     */
    private Handler mCacheHandler;

    public AppEngine(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        mCacheThread = new HandlerThread("CACHE_HIT");
        // HandlerThread.getLooper returns null for a thread that has not been started, so start
        // must come before the Handler is built.
        mCacheThread.start();
        mCacheHandler = new Handler(mCacheThread.getLooper());
    }

    /**
     * Scheduled by getResponseImpl for one request. If it runs before any network reply and the
     * cache holds a non-empty entry for that request, it answers from that entry; otherwise it
     * does nothing and the request finishes normally.
     */
    private static class TimeOutRunnable<T> implements Runnable {
        BaseRequestHandler<T> requestHandler;
        AppResponseHandler<T> responseHandler;
        RequestQueue mRequestQueue;

        @Override
        public void run() {
            Cache.Entry entry = mRequestQueue.getCache().get(requestHandler.getCacheKey());
            if (entry != null && entry.data != null && entry.data.length != 0) {
                // Before parsing, cache delay and caching are turned off, the in-memory response
                // is dropped, both listeners are cleared and the request is marked delivered; with
                // mListener null, a later network reply finds no listener in deliverResponse.
                requestHandler.setIsCahceDelay(false);
                requestHandler.setShouldCache(false);
                MemoryHttpResponseMng.getInstance().removeMemoryResponse(requestHandler.getCacheKey());
                requestHandler.setListener(null);
                requestHandler.setErrorListener(null);
                requestHandler.markDelivered();
                requestHandler.addMarker("cache-hit");
                Response<T> response = requestHandler.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
                // Cached data is delivered with intermediate set to true, the same flag the
                // error-path cache fallback uses.
                if (response.isSuccess()) {
                    responseHandler.onSuccess(response.result, true);
                } else {
                    // A cached entry that fails to parse is reported as a failure carrying the
                    // handler's return code and the parse error's message; errCode stays at its
                    // default 0.
                    RespErrorData errorData = new RespErrorData();
                    errorData.bizCode = requestHandler.mReturnCode;
                    errorData.reqUrl = requestHandler.getUrl();
                    errorData.errMsg = response.error.getMessage();
                    responseHandler.onFailure(errorData);
                }
            }
        }

        /**
         * Must be called before the runnable is posted, because run dereferences all three fields
         * without null checks.
         */
        public void setData(BaseRequestHandler<T> _requestHandler, AppResponseHandler<T> _responseHandler, RequestQueue _requestQueue) {
            requestHandler = _requestHandler;
            responseHandler = _responseHandler;
            mRequestQueue = _requestQueue;
        }
    }

    /**
     * Throws IllegalStateException unless called on the main looper's thread; otherwise it behaves
     * exactly like getResponseImpl.
     */
    public <T> void get(final BaseRequestHandler<T> requestHandler, final AppResponseHandler<T> responseHandler) {
        throwIfNotOnMainThread();
        getResponseImpl(requestHandler, responseHandler);
    }

    /**
     * 获取逻辑超时时间
     */
    public long getLogicTimeOut() {
        return mLogicTimeOut;
    }

    /**
     * Does nothing if either handler is null. The URL is computed and set before the timeout is
     * scheduled and before the listeners capture it as requetUrl. The request is added to the
     * queue last, once both listeners are in place.
     */
    public <T> void getResponseImpl(final BaseRequestHandler<T> requestHandler, final AppResponseHandler<T> responseHandler) {
        if (requestHandler == null || responseHandler == null) {
            return;
        }
        // Only a positive engine-wide value overrides the request's own; after
        // setLogicTimeOut(3000) every later request gets 3000, while 0 leaves each request
        // untouched.
        if (mLogicTimeOut > 0) {
            requestHandler.setLogicTimeOut(mLogicTimeOut);
        }
        final String requetUrl = requestHandler.makeRequestUrl();
        requestHandler.setUrl(requetUrl);
        final TimeOutRunnable<T> timeOutRunnable = new TimeOutRunnable<>();
        // The delay comes from the request's own getLogicTimeOut for its logic-timeout mode. For
        // any other mode combination no runnable is posted, and the listeners skip removeCallbacks
        // under the same condition.
        if (requestHandler.getRequestMode() == 4 && requestHandler.getLogicTimeOutMode() != 3) {
            // Each request gets its own runnable, so removeCallbacks cancels only this request's
            // pending post.
            timeOutRunnable.setData(requestHandler, responseHandler, mRequestQueue);
            mCacheHandler.postDelayed(timeOutRunnable,
                    requestHandler.getLogicTimeOut(requestHandler.getLogicTimeOutMode()));
        }
        requestHandler.setListener(new Response.Listener<T>() {
            @Override
            public void onResponse(T t, boolean intermediate) {
                // A network success that arrives before the delay cancels the pending cache
                // fallback, so the cache is never consulted for that request.
                if (requestHandler.getRequestMode() == 4 && requestHandler.getLogicTimeOutMode() != 3) {
                    mCacheHandler.removeCallbacks(timeOutRunnable);
                }
                responseHandler.onSuccess(t, intermediate);
            }
        });
        requestHandler.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error is logged with its class name, the request URL and its text before
                // any handling.
                VolleyLog.e(TAG, error.getClass().getName() + ":" + requetUrl + ":" + error.toString());
                // Under the same mode condition, an error cancels the pending runnable and tries
                // the cache at once. A non-empty entry is delivered as an intermediate success, or
                // as a failure if it does not parse, and the method returns without reporting the
                // network error.
                if (requestHandler.getRequestMode() == 4 && requestHandler.getLogicTimeOutMode() != 3) {
                    mCacheHandler.removeCallbacks(timeOutRunnable);
                    Cache.Entry entry = mRequestQueue.getCache().get(requestHandler.getCacheKey());
                    if (entry != null && entry.data != null && entry.data.length > 0) {
                        requestHandler.markDelivered();
                        requestHandler.addMarker("cache-hit");
                        Response<T> response = requestHandler.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
                        if (response.isSuccess()) {
                            responseHandler.onSuccess(response.result, true);
                        } else {
                            RespErrorData errorData = new RespErrorData();
                            errorData.bizCode = requestHandler.mReturnCode;
                            errorData.reqUrl = requestHandler.getUrl();
                            errorData.errMsg = response.error.getMessage();
                            responseHandler.onFailure(errorData);
                        }
                        return;
                    }
                }
                // Without a cache answer, the network error becomes RespErrorData: bizCode comes
                // from the handler's last parsed return code, reqUrl from the URL computed before
                // enqueuing, and errMsg from the error unless a branch below replaces it.
                RespErrorData errorData = new RespErrorData();
                errorData.bizCode = requestHandler.mReturnCode;
                errorData.reqUrl = requetUrl;
                String errMsg = error.getMessage();
                errorData.errMsg = errMsg;
                // A reply with a status takes priority over the error type: errCode becomes the
                // HTTP status, and an empty message becomes for example "StatusCode 404" for
                // status 404.
                if (error.networkResponse != null) {
                    VolleyLog.e(TAG, LogStringUtil.newBuilderWithString("error.networkResponse=")
                            .append(error.networkResponse.statusCode).toString());
                    errorData.errCode = error.networkResponse.statusCode;
                    errorData.errMsg = alterIfEmpty(errorData.errMsg, LogStringUtil.newBuilderWithString("StatusCode ")
                            .append(errorData.errCode).toString());
                } else if (error instanceof TimeoutError) {
                    errorData.errCode = 2;
                    errorData.errMsg = alterIfEmpty(errMsg, "Timeout");
                } else if (error instanceof UnknownHostError) {
                    errorData.errCode = 5;
                    errorData.errMsg = alterIfEmpty(errMsg, "Unknown Host");
                } else if (error instanceof NoConnectionError) {
                    errorData.errCode = 3;
                    errorData.errMsg = alterIfEmpty(errMsg, "No Connection");
                } else if ((Object) error instanceof RuntimeException) {
                    errorData.errCode = 4;
                    errorData.errMsg = alterIfEmpty(errMsg, "Invalid Url");
                } else if (error instanceof ConnectError) {
                    errorData.errCode = 7;
                    errorData.errMsg = alterIfEmpty(errMsg, "Connect Error");
                } else if (error instanceof SocketError) {
                    errorData.errCode = 6;
                    errorData.errMsg = alterIfEmpty(errMsg, "Socket Error");
                } else if (error instanceof UnknownServiceError) {
                    errorData.errCode = 8;
                    errorData.errMsg = alterIfEmpty(errMsg, "Unknown Service");
                } else if (error instanceof ProtocolError) {
                    errorData.errCode = 9;
                    errorData.errMsg = alterIfEmpty(errMsg, "Protocol Error");
                } else if (error instanceof SSLError) {
                    errorData.errCode = 10;
                    errorData.errMsg = alterIfEmpty(errMsg, "SSL Error");
                } else if (error instanceof ParseError) {
                    errorData.errCode = 11;
                    // For parse errors the message is taken from the handler's mReturnMsg rather
                    // than from the error, falling back to "Parse Error" when that is empty.
                    errorData.errMsg = alterIfEmpty(errorData.errMsg = requestHandler.mReturnMsg, "Parse Error");
                } else {
                    // Any unmatched error type gets code 1 and keeps the error's own message if it
                    // has one.
                    VolleyLog.e(TAG, "error is Unknown");

                    errorData.errCode = 1;
                    errorData.errMsg = alterIfEmpty(errorData.errMsg, "Unknown Error");
                }
                // Every path that does not return from the cache fallback ends in exactly one
                // onFailure call.
                responseHandler.onFailure(errorData);
            }
        });
        mRequestQueue.add(requestHandler);
    }

    /**
     * 获取请求队列的线程优先级
     */
    public int getThreadPriority() {
        return mRequestQueue.getThreadPriority();
    }

    /**
     * Runs on the cache thread. When the request mode is not 3 and the cache has a non-empty
     * entry, the entry is parsed, flagged intermediate and posted through the queue's response
     * delivery. In every other case the request goes to the network.
     */
    public <T> void sendCacheRequest(final BaseRequestHandler<T> request) {
        mCacheHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                Cache.Entry entry = mRequestQueue.getCache().get(request.getCacheKey());
                if (request.getRequestMode() != 3 && entry != null && entry.data != null && entry.data.length != 0) {
                    request.markDelivered();
                    request.addMarker("cache-hit");
                    Response<T> response = request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
                    response.intermediate = true;
                    mRequestQueue.getResponseDelivery().postResponse(request, response);
                } else {
                    // The cache key is removed before enqueuing, discarding any entry under it,
                    // including one that a mode-3 request skipped.
                    mRequestQueue.getCache().remove(request.getCacheKey());
                    mRequestQueue.add(request);
                }
            }
        });

    }

    /**
     * 设置逻辑超时时间
     *
     * @param temp 要设置的时间
     */
    public void setLogicTimeOut(long temp) {
        // Read only inside getResponseImpl, so it affects requests submitted afterwards, not ones
        // already queued.
        mLogicTimeOut = temp;
    }

    /**
     * 设置当前线程优先级
     *
     * @param priority 线程优先级
     */
    public void setThreadPriority(int priority) {
        mRequestQueue.setThreadPriority(priority);
    }

    /**
     * Returns the fallback when expect is null or empty; ("", "Timeout") gives "Timeout", while
     * ("read failed", "Timeout") keeps "read failed".
     */
    private static String alterIfEmpty(String expect, String alteration) {
        return TextUtils.isEmpty(expect) ? alteration : expect;
    }

    /**
     * A thread with no looper gets null from myLooper, which also differs from the main looper, so
     * it throws too.
     */
    private void throwIfNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("feedLoader must be invoked from the main thread.");
        }
    }
}
