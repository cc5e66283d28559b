package com.tencent.ads.common.dataservice.http;

import com.tencent.ads.common.dataservice.Request;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.util.List;

/** An http request: method, body (may be null) and headers. */
public interface HttpRequest extends Request {
    String method();

    InputStream input();

    List<NameValuePair> headers();

    /** Connect and read timeout in ms, 0 for the default. */
    int timeout();
}
