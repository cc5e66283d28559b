/*
 * Converts a VBQUICRequest into an OkHttp Call and links the two through a VBQUICRequestWrapper.
 * The wrapper is stored as a request tag and also holds the Call, so later code can get from a
 * Call back to the wrapper with acquireUserRequestFromCall. Request ids come from one AtomicLong
 * per helper instance.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequest;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VBTQUICRequestHelper {

    /**
     * Starts at 100 and is incremented before it is returned, so the first id is 101; ids are
     * never 0, which buildRequestCall treats as "unset".
     */
    private AtomicLong mIdGenerator = new AtomicLong(100);

    /**
     * Returns null when the call is null, when its request is null, or when no wrapper tag was
     * attached.
     */
    public VBQUICRequestWrapper acquireUserRequestFromCall(Call call) {
        if (call == null) {
            return null;
        }
        Request request = call.request();
        if (request == null) {
            return null;
        }
        return request.tag(VBQUICRequestWrapper.class);
    }

    public Call buildRequestCall(VBQUICRequest request) {
        Request.Builder builder = new Request.Builder();
        builder.url(request.url());
        // Only POST gets a method and body; any other method falls back to Request.Builder's
        // default, GET, and its body is dropped.
        if (TextUtils.equals("POST", request.method())) {
            builder.method("POST", request.body());
        }
        Headers headers = request.headers();
        // Headers are copied only when at least one is present, so an empty set leaves the
        // builder's own defaults alone.
        if (headers != null && headers.size() != 0) {
            builder.headers(request.headers());
        }
        Map<Class<?>, Object> tag = request.tags();
        if (tag != null && !tag.isEmpty()) {
            // The unchecked cast lets each entry go through the typed tag API while keeping its
            // original class key.
            for (Map.Entry<Class<?>, Object> entry : tag.entrySet()) {
                //noinspection unchecked
                builder.tag((Class<Object>) entry.getKey(), entry.getValue());
            }
        }

        // Mutates the caller's request, so after this call it carries the id the wrapper uses.
        if (request.requestId() == 0) {
            request.setRequestId(createRequestId());
        }

        OkHttpClient okHttpClient = VBQUICClient.getInstance().getAndCreateOkHttpClient();
        VBQUICRequestWrapper wrapper = new VBQUICRequestWrapper(request.requestId(),
                null, okHttpClient, null);
        wrapper.setIsConnectProbeRequest(request.isConnectProbeRequest());
        // Set after the user tags, so it replaces any VBQUICRequestWrapper tag the caller
        // supplied.
        builder.tag(VBQUICRequestWrapper.class, wrapper);

        Call call = okHttpClient.newCall(builder.build());
        // The Call can only be created from the built request, which already holds the wrapper, so
        // the wrapper learns its Call afterwards; this completes the link in both directions.
        wrapper.setCall(call);
        return call;
    }

    /**
     * incrementAndGet keeps ids unique across threads that share this helper.
     */
    public long createRequestId() {
        return mIdGenerator.incrementAndGet();
    }

    /**
     * A null wrapper counts as not canceled.
     */
    public boolean isRequestCanceled(VBQUICRequestWrapper request) {
        if (request != null) {
            return request.isRequestCanceled();
        }
        return false;
    }
}
