package com.tencent.ads.common.dataservice.http;

import org.apache.http.NameValuePair;

import java.util.List;

/** The answer of an http request: result is null on failure, then error tells why. */
public interface HttpResponse {
    int statusCode();

    Object result();

    List<NameValuePair> headers();

    Object error();
}
