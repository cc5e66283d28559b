package com.lanvenex.tencent.volley;

/**
 * Error indicating that the connection to the server was refused or failed.
 */
@SuppressWarnings("serial")
public class ConnectError extends VolleyError {
    public ConnectError() { }

    public ConnectError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ConnectError(Throwable cause) {
        super(cause);
    }
}
