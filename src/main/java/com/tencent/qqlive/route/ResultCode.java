package com.tencent.qqlive.route;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * The route's result codes for failures of the transport itself, told apart by the exception: name
 * lookup, connect, timeouts, sockets, SSL. HTTP statuses are kept as they are; 5xx is a server error.
 */
public class ResultCode {
    public static final int CODE_OK = 0;
    public static final int CODE_DNS_FAIL = -823;
    public static final int CODE_CONNECT_FAIL = -824;
    public static final int CODE_CONNECT_TIMEOUT = -825;
    public static final int CODE_SOCKET_TIMEOUT = -826;
    public static final int CODE_NETWORK_ERROR = -827;
    public static final int CODE_SSL_ERROR = -828;

    /** The code for a failed transport: from the exception where it tells, else the given code. */
    public static int convertToErrCode(int errorCode, Exception e) {
        if (e == null) {
            return errorCode;
        }
        if (e instanceof UnknownHostException) {
            return CODE_DNS_FAIL;
        }
        if (e instanceof SSLException) {
            return CODE_SSL_ERROR;
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException
                || e instanceof PortUnreachableException) {
            return CODE_CONNECT_FAIL;
        }
        if (e instanceof SocketTimeoutException) {
            String msg = e.getMessage();
            return msg != null && msg.toLowerCase().contains("connect") ? CODE_CONNECT_TIMEOUT : CODE_SOCKET_TIMEOUT;
        }
        if (e instanceof InterruptedIOException) {
            return CODE_SOCKET_TIMEOUT;
        }
        if (e instanceof SocketException) {
            return CODE_NETWORK_ERROR;
        }
        return errorCode != 0 ? errorCode : CODE_NETWORK_ERROR;
    }

    /** The request never got a working connection to the server. */
    public static boolean isConnectError(int code) {
        return code <= CODE_DNS_FAIL && code >= CODE_SSL_ERROR;
    }

    /** The server answered with an HTTP 5xx status. */
    public static boolean isServerError(int code) {
        return code >= 500 && code < 600;
    }

    public static boolean isSSLError(int code) {
        return code == CODE_SSL_ERROR;
    }
}
