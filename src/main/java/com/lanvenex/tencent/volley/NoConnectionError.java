package com.lanvenex.tencent.volley;

/**
 * Error indicating that no connection could be established when performing a Request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends VolleyError {
    public NoConnectionError() { }

    public NoConnectionError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
