/*
 * A Volley success listener that logs the response text and passes it to the wrapped
 * CallbackData's onSuccess. With a null callback it only logs.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.tencent.volley.Response;

public final class StringResponseListener implements Response.Listener<String> {

    public final RtNetworkHelp.CallbackData callbackData;

    public StringResponseListener(RtNetworkHelp.CallbackData callbackData) {
        this.callbackData = callbackData;
    }

    @Override
    public final void onResponse(String result, boolean fromCache) {
        RtNetworkHelp.CallbackData callbackData = this.callbackData;
        ICLog.i("NetworkUitls", "result=" + result);
        if (callbackData != null) {
            callbackData.onSuccess(result);
        }
    }
}
