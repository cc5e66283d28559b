/*
 * Fetches a URL's body as text: the queue hands parseNetworkResponse the raw bytes, and the
 * resulting String goes to deliverResponse and on to the listener.
 */
package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Request;
import com.lanvenex.tencent.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, 3, errorListener);
        mListener = listener;
        // Caching is turned off for every instance, including those made by the GET constructor,
        // so responses are not stored in the cache.
        setShouldCache(false);
    }

    /** Creates a new GET request. */
    public StringRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response, boolean intermediate) {
        // A null listener simply drops the result.
        if (mListener != null) {
            mListener.onResponse(response, intermediate);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response headers. If the JVM does not know that charset
            // name, the constructor throws, and the fallback below decodes with the platform
            // default charset instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
