package com.lanvenex.tencent.volley;

/**
 * Indicates that the connection or the socket timed out.
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
    public TimeoutError() { }

    public TimeoutError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
