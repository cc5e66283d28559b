/*
 * Callback contract reporting a connection attempt's outcome as one of the ConnectedCode integers
 * plus a free-text message.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

public interface ConnectCallBack {
    interface ConnectedCode{
        int SUCCESS = 0;
        int FAIL = 1;
        int NEED_ACTIVITY = 2;
        int TOO_MANY_RETRIES = 3;
        int NEED_AUTH_ENTER = 4;
        int CANCEL_BY_USER = 5;
        int CONNECT_TIME_OUT = 6;
    }

    void connected(int code, String msg);
}
