package com.lanvenex.tencent.volley;

/**
 * Error indicating that the socket failed while performing a Request.
 */
@SuppressWarnings("serial")
public class SocketError extends VolleyError {
    public SocketError() { }

    public SocketError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public SocketError(Throwable cause) {
        super(cause);
    }
}
