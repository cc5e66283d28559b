package com.lanvenex.tencent.volley;

/**
 * Error indicating that the Request's protocol is not supported.
 */
@SuppressWarnings("serial")
public class UnknownServiceError extends VolleyError {
    public UnknownServiceError() { }

    public UnknownServiceError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public UnknownServiceError(Throwable cause) {
        super(cause);
    }
}
