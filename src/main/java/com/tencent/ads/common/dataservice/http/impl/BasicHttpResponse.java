/*
 * Holds a finished exchange's status code, result, response headers and error in final fields, and
 * the getters return them unchanged.
 */
package com.tencent.ads.common.dataservice.http.impl;

import com.tencent.ads.common.dataservice.http.HttpResponse;

import org.apache.http.NameValuePair;

import java.util.List;

public class BasicHttpResponse implements HttpResponse {
    private final int statusCode;
    private final Object result;
    private final List<NameValuePair> headers;
    private final Object error;

    /**
     * Stores whatever it is given. DefaultHttpService keeps the interface's rule by passing a null
     * result whenever it sets an error.
     */
    public BasicHttpResponse(int statusCode, Object result, List<NameValuePair> headers, Object error) {
        this.statusCode = statusCode;
        this.result = result;
        this.headers = headers;
        this.error = error;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    @Override
    public Object result() {
        return result;
    }

    @Override
    public List<NameValuePair> headers() {
        return headers;
    }

    @Override
    public Object error() {
        return error;
    }
}
