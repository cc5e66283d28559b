/*
 * Turns a Volley error into a call to onFailed on CallbackData, logging it first.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyError;

/**
 * Logs a failed request and passes it to onFailed, with the HTTP status (or -1) and the message.
 */
public final class RequestErrorListener implements Response.ErrorListener {

    public final RtNetworkHelp.CallbackData callbackData;

    public RequestErrorListener(RtNetworkHelp.CallbackData callbackData) {
        this.callbackData = callbackData;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The code is -1 when the error is null or carries no network response.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // String.valueOf turns a null message into "null". Only a null error gives "".
        String message = error != null ? String.valueOf(error.getMessage()) : "";
        ICLog.e("NetworkUitls", "error=" + code + " " + message);
        // Without a callback, the error is still logged.
        if (callbackData != null) {
            callbackData.onFailed(code, message);
        }
    }
}
