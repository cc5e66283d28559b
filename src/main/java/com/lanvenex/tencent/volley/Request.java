package com.lanvenex.tencent.volley;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.constants.APPCacheType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base class for all network requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** Default encoding for POST or PUT parameters. See {@link #getParamsEncoding()}. */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /** Logic timeout used for the cache fallback until {@link #setLogicTimeOut(long)} is called. */
    public static final long DEFAULT_LOGIC_TIMEOUT_MS = 3000;

    /** Logic timeout mode that turns the cache fallback off. */
    public static final int LOGIC_TIMEOUT_MODE_NONE = 3;

    /** Supported request methods. */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    /** Priority values. Requests will be processed from higher priorities to lower priorities. */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    /** IP of the server that answered, filled in by the stack. */
    public String mServerIp;

    /** Connect and transfer times of the last attempt in milliseconds, filled in by the stack. */
    public long mConnectTime;
    public long mTransferTime;

    /** A fixed IP for {@link #mDomain}, used instead of a DNS lookup when both are set. */
    public String mDefaultIp;
    public String mDomain;

    private int mMethod;
    private String mUrl;
    private int mRequestMode;
    private Response.ErrorListener mErrorListener;
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private boolean mCanceled = false;
    private boolean mResponseDelivered = false;
    private boolean mIsCacheDelay = false;
    private String mCookie;
    private long mLogicTimeOut = DEFAULT_LOGIC_TIMEOUT_MS;
    private int mLogicTimeOutMode = 0;
    private long mRequestBirthTime = 0;
    private RetryPolicy mRetryPolicy;
    private Object mTag;

    /**
     * Creates a new request with the given method, URL, request mode (1 reads the cache, 3 skips
     * it, 4 falls back to the cache when the network is slow) and error listener.
     */
    public Request(int method, String url, int requestMode, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mRequestMode = requestMode;
        mErrorListener = listener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return mMethod;
    }

    public void setMethod(int method) {
        mMethod = method;
    }

    public int getRequestMode() {
        return mRequestMode;
    }

    public void setRequestMode(int requestMode) {
        mRequestMode = requestMode;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    public void setErrorListener(Response.ErrorListener listener) {
        mErrorListener = listener;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    /** The cache the response is filed under. */
    public APPCacheType getCacheType() {
        return APPCacheType.CGI;
    }

    /** True when a fixed IP is given for the request's domain. */
    public boolean isShouldDnsUseDefaultIp() {
        return !TextUtils.isEmpty(mDefaultIp) && !TextUtils.isEmpty(mDomain);
    }

    /** Sets the time after which a request in mode 4 is answered from the cache. */
    protected void setLogicTimeOut(long temp) {
        mLogicTimeOut = temp;
    }

    public int getLogicTimeOutMode() {
        return mLogicTimeOutMode;
    }

    /** The logic timeout in milliseconds for the given mode; 0 for {@link #LOGIC_TIMEOUT_MODE_NONE}. */
    public long getLogicTimeOut(int mode) {
        return mode == LOGIC_TIMEOUT_MODE_NONE ? 0 : mLogicTimeOut;
    }

    /** While set, a fresh response is kept in memory and written to the cache once delivered. */
    public void setIsCahceDelay(boolean isCacheDelay) {
        mIsCacheDelay = isCacheDelay;
    }

    public boolean isCacheDelay() {
        return mIsCacheDelay;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /** Adds an event to this request's log. */
    public void addMarker(String tag) {
        if (VolleyLog.DEBUG) {
            if (mRequestBirthTime == 0) {
                mRequestBirthTime = System.currentTimeMillis();
            }
            VolleyLog.d("(+%d ms) %s %s", System.currentTimeMillis() - mRequestBirthTime, tag, mUrl);
        }
    }

    /**
     * Notifies the request queue that this request has finished (successfully or with error).
     */
    protected void finish(final String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
        if (VolleyLog.DEBUG) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        addMarker(tag);
                    }
                });
                return;
            }
            addMarker(tag);
        }
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        mSequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (mSequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return mSequence;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Returns the cache key for this request. By default, this is the URL. */
    public String getCacheKey() {
        return getUrl();
    }

    /** Mark this request as canceled. No callback will be delivered. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** Returns a list of extra HTTP headers to go along with this request. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Returns the parameters for a POST or PUT body, or null for none. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    /** The POST body of a {@link Method#DEPRECATED_GET_OR_POST} request. */
    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /** Returns the raw POST or PUT body to be sent: the form-encoded params, or null. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public void setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return mShouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /** Returns the socket timeout in milliseconds per retry attempt. */
    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    /** Mark this request as having a response delivered on it. */
    public void markDelivered() {
        mResponseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return mResponseDelivered;
    }

    /** Parses the response from the network into the type of this request. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Lets subclasses return a more specific error. */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /**
     * Delivers the parsed response to the listener; intermediate is true when it came from the
     * cache and a network answer may follow.
     */
    protected abstract void deliverResponse(T response, boolean intermediate);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /** Called once per network attempt's outcome, with the response or the error; reports quality. */
    protected void doCgiReport(NetworkResponse response, VolleyError error) {
    }

    /** Higher priority first, then in the order they were added. */
    @Override
    public int compareTo(Request<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        return left == right ? this.getSequence() - other.getSequence()
                : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + mSequence;
    }
}
