/*
 * Holds the four parts of an http request in final fields, exactly as the constructor gets them,
 * with no checks or copies. A null method or a null header list is passed straight through, and
 * DefaultHttpService handles both.
 */
package com.tencent.ads.common.dataservice.http.impl;

import com.tencent.ads.common.dataservice.http.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.util.List;

public class BasicHttpRequest implements HttpRequest {
    private final String url;
    private final String method;
    private final InputStream input;
    private final List<NameValuePair> headers;

    public BasicHttpRequest(String url, String method, InputStream input, List<NameValuePair> headers) {
        this.url = url;
        this.method = method;
        this.input = input;
        this.headers = headers;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String method() {
        return method;
    }

    @Override
    public InputStream input() {
        return input;
    }

    @Override
    public List<NameValuePair> headers() {
        return headers;
    }

    /**
     * Always 0, so DefaultHttpService uses its own 15000 ms connect and read timeout.
     */
    @Override
    public int timeout() {
        return 0;
    }
}
