package com.lanvenex.tencent.volley;

/**
 * Error indicating that the host name of the Request could not be resolved.
 */
@SuppressWarnings("serial")
public class UnknownHostError extends VolleyError {
    public UnknownHostError() { }

    public UnknownHostError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public UnknownHostError(Throwable cause) {
        super(cause);
    }
}
