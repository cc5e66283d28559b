package com.lanvenex.tencent.volley;

/**
 * Error indicating an HTTP protocol violation while performing a Request.
 */
@SuppressWarnings("serial")
public class ProtocolError extends VolleyError {
    public ProtocolError() { }

    public ProtocolError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ProtocolError(Throwable cause) {
        super(cause);
    }
}
