package com.lanvenex.tencent.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Data and headers returned from the network.
 */
public class NetworkResponse {
    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    /** True if the server returned a 304 (Not Modified). */
    public final boolean notModified;

    /** Milliseconds spent connecting, as measured by the stack. */
    public long connectTimeCast;

    /** Milliseconds spent transferring, as measured by the stack. */
    public long transferTimeCast;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
            boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public NetworkResponse(byte[] data) {
        this(200, data, Collections.<String, String>emptyMap(), false);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this(200, data, headers, false);
    }
}
