package com.lanvenex.tencent.volley;

/**
 * Error indicating that the SSL handshake or connection failed.
 */
@SuppressWarnings("serial")
public class SSLError extends VolleyError {
    public SSLError() { }

    public SSLError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public SSLError(Throwable cause) {
        super(cause);
    }
}
