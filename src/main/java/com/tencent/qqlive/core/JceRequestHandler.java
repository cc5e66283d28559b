/*
 * Binary-body variant of the base request: parsing hands the raw reply bytes to the subclass's
 * parseJce. A non-null result goes through handleParseResult and becomes a success with cache
 * headers; a null result becomes a ParseError carrying the reply.
 */
package com.tencent.qqlive.core;

import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.qq.taf.jce.JceDecodeException;

public abstract class JceRequestHandler<T> extends BaseRequestHandler<T> {

    /**
     * Starts with no listeners; AppEngine sets both before enqueuing.
     */
    public JceRequestHandler() {
        this(null, null);
    }

    public JceRequestHandler(Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
    }

    public abstract T parseJce(byte[] response) throws JceDecodeException;

    private Response<T> jceResponceParse(NetworkResponse response) {
        T result = parseJce(response.data);
        if (result != null) {
            handleParseResult(result);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }
        VolleyLog.e("parseNetworkResponse response.data==null, the url=%s", getUrl());
        return Response.error(new ParseError(response));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return jceResponceParse(response);
    }
}
