/*
 * Describes one HTTP request for the QUIC transport as a value built with a fluent Builder, shaped
 * after OkHttp's Request. The Builder gathers the URL, method, body, headers, typed tags, target
 * IP, a request id, and the async and probe flags. build() requires a URL and freezes headers and
 * tags. newBuilder() loads everything back into a mutable Builder for derived requests. Only the
 * request id can still be changed after building.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

public class VBQUICRequest {
    @Nullable
    private RequestBody mBody;

    private Headers mHeaders;

    private boolean mIsAsyncRequest;

    private boolean mIsConnectProbeRequest;

    private String mIp;

    private String mMethod;

    private long mRequestId;

    /**
     * Keyed by class; build() wraps the builder's tags with Util.immutableMap, so the tags cannot
     * be changed through this request.
     */
    private Map<Class<?>, Object> mTags;

    private HttpUrl mUrl;

    public @Nullable RequestBody body() {
        return mBody;
    }

    public @Nullable String header(String name) {
        return mHeaders.get(name);
    }

    public Headers headers() {
        return mHeaders;
    }

    public String ip() {
        return mIp;
    }

    public boolean isAsyncRequest() {
        return this.mIsAsyncRequest;
    }

    public boolean isConnectProbeRequest() {
        return mIsConnectProbeRequest;
    }

    public String method() {
        return mMethod;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public long requestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /**
     * Returns null when no tag is stored for exactly this class. The cast cannot fail, because the
     * builder stored the value through the same type.cast.
     */
    public @Nullable <T> T tag(Class<? extends T> type) {
        return type.cast(mTags.get(type));
    }

    public Map<Class<?>, Object> tags() {
        return mTags;
    }

    @NonNull
    @Override
    public String toString() {
        // The text leaves out headers, body, IP and request id.
        return LogStringUtil.newBuilderWithString("VBTQUICRequest{mMethod='")
                .append(mMethod)
                .append(", mUrl=")
                .append(mUrl)
                .append(", mIsAsyncRequest=")
                .append(mIsAsyncRequest)
                .append(", mIsConnectProbeRequest=")
                .append(mIsConnectProbeRequest)
                .append(", mTags=")
                .append(mTags)
                .append('}')
                .toString();
    }

    public HttpUrl url() {
        return mUrl;
    }

    /**
     * Headers.Builder.build() yields an immutable Headers, so header changes made later on the
     * builder do not reach this request.
     */
    private VBQUICRequest(VBQUICRequest.Builder builder) {
        mRequestId = builder.mRequestId;
        mUrl = builder.mUrl;
        mHeaders = builder.mHeaders.build();
        mBody = builder.mBody;
        mIsAsyncRequest = builder.mIsAsyncRequest;
        mIsConnectProbeRequest = builder.mIsConnectProbeRequest;
        mIp = builder.mIp;
        mMethod = builder.mMethod;
        mRequestId = builder.mRequestId;
        mTags = Util.immutableMap(builder.mTags);
    }

    public static class Builder {
        @Nullable
        private RequestBody mBody;
        private Headers.Builder mHeaders;
        private boolean mIsAsyncRequest;
        private boolean mIsConnectProbeRequest;
        private String mIp;
        private String mMethod;
        private long mRequestId;
        private Map<Class<?>, Object> mTags;
        private HttpUrl mUrl;

        /**
         * Defaults are GET, request id 0, no tags and no headers. The ":method" header is only
         * added once method(), get() or post() is called.
         */
        public Builder() {
            mTags = Collections.emptyMap();
            mRequestId = 0;
            mMethod = "GET";
            mHeaders = new Headers.Builder();
        }

        public VBQUICRequest.Builder addHeader(String name, String value) {
            // Names are lower-cased before storing; an empty or null name is passed through as is.
            if (!TextUtils.isEmpty(name)) {
                name = name.toLowerCase();
            }
            mHeaders.add(name, value);
            return this;
        }

        public VBQUICRequest build() {
            // Fails with NullPointerException "url == null" if no url() variant was called.
            Objects.requireNonNull(mUrl, "url == null");
            return new VBQUICRequest(this);
        }

        public VBQUICRequest.Builder cacheControl(CacheControl cacheControl) {
            String value = cacheControl.toString();
            // An empty CacheControl renders as an empty string, which removes any existing
            // cache-control header instead of adding an empty one.
            return value.isEmpty() ? this.removeHeader("cache-control") : this.addHeader("cache-control", value);
        }

        public VBQUICRequest.Builder get() {
            return method("GET", null);
        }

        public VBQUICRequest.Builder ip(String ip) {
            mIp = ip;
            return this;
        }

        public VBQUICRequest.Builder method(String method, @Nullable RequestBody body) {
            Objects.requireNonNull(method, "method == null");
            // Checks run in this order: the name must be non-empty, methods that forbid a body get
            // none (GET with a body fails), and methods that need one have one (post(null) fails
            // with "method POST must have a request body").
            if (method.length() == 0) {
                throw new IllegalArgumentException("method.length() == 0");
            } else if (body != null && !HttpMethod.permitsRequestBody(method)) {
                throw new IllegalArgumentException(LogStringUtil.concatThreeStrings("method ", method, " must not have a request body."));
            } else if (body == null && HttpMethod.requiresRequestBody(method)) {
                throw new IllegalArgumentException(LogStringUtil.concatThreeStrings("method ", method, " must have a request body."));
            } else {
                // mMethod, mBody and the header are updated together. set() replaces any earlier
                // ":method" value rather than adding a second one.
                mMethod = method;
                mBody = body;
                // the method is also sent as the ":method" header
                mHeaders.set(":method", method);
                return this;
            }
        }

        public VBQUICRequest.Builder post(RequestBody body) {
            return method("POST", body);
        }

        public VBQUICRequest.Builder removeHeader(String name) {
            mHeaders.removeAll(name);
            return this;
        }

        public VBQUICRequest.Builder requestId(long requestId) {
            mRequestId = requestId;
            return this;
        }

        public VBQUICRequest.Builder setAsyncRequest(boolean isAsyncRequest) {
            mIsAsyncRequest = isAsyncRequest;
            return this;
        }

        public VBQUICRequest.Builder setConnectProbeRequest(boolean isConnectProbeRequest) {
            mIsConnectProbeRequest = isConnectProbeRequest;
            return this;
        }

        public VBQUICRequest.Builder tag(Object tag) {
            // Stores the tag under Object.class, so it is read back with tag(Object.class).
            return this.tag(Object.class, tag);
        }

        public VBQUICRequest.Builder url(HttpUrl url) {
            Objects.requireNonNull(url, "url == null");
            mUrl = url;
            return this;
        }

        public <T> VBQUICRequest.Builder tag(Class<? super T> type, @Nullable T tag) {
            Objects.requireNonNull(type, "type == null");
            // A null tag removes only the entry for this type; tags stored under other types are
            // kept.
            if (tag == null) {
                mTags.remove(type);
            } else {
                // The shared empty map from the constructor cannot hold entries, so the first put
                // swaps in an insertion-ordered LinkedHashMap.
                if (mTags.isEmpty()) {
                    mTags = new LinkedHashMap();
                }
                mTags.put(type, type.cast(tag));
            }
            return this;
        }

        public VBQUICRequest.Builder url(String url) {
            Objects.requireNonNull(url, "url == null");
            // WebSocket schemes are mapped to their HTTP equivalents.
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = LogStringUtil.appendSubstringFrom(url, 3, LogStringUtil.newBuilderWithString("http:"));
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = LogStringUtil.appendSubstringFrom(url, 4, LogStringUtil.newBuilderWithString("https:"));
            }
            return url(HttpUrl.get(url));
        }

        /**
         * Used by newBuilder(). A non-empty tag map gets a new LinkedHashMap so tag() can add to
         * it, and headers go back into a mutable Headers.Builder. The body object is shared with
         * the source request.
         */
        Builder(VBQUICRequest request) {
            mRequestId = request.mRequestId;
            mIp = request.mIp;
            mIsAsyncRequest = request.mIsAsyncRequest;
            mIsConnectProbeRequest = request.mIsConnectProbeRequest;
            mUrl = request.mUrl;
            mMethod = request.mMethod;
            mBody = request.mBody;
            mTags = request.mTags.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(request.mTags);
            mHeaders = request.mHeaders.newBuilder();
        }

        public VBQUICRequest.Builder url(URL url) {
            Objects.requireNonNull(url, "url == null");
            // Goes through the string form and HttpUrl parsing directly, so the ws and wss
            // rewriting of url(String) does not apply on this path.
            return this.url(HttpUrl.get(url.toString()));
        }
    }

}
