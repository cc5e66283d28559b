/*
 * Binder stub that puts each remote callback onto a Handler as a message with what 1001. The
 * method name is stored under "method" and the JSON under "params" in a Bundle, and the remote
 * caller always gets null back.
 */
package com.tencent.qqlivekid.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanvenex.aiagent.device.aidl.IDeviceCallbackAidl;
import com.tencent.qqlivekid.raft.log.LogService;

public class IDeviceCallbackAidlImpl extends IDeviceCallbackAidl.Stub {
    private Handler mCallback = null;

    private static final String TAG = "Callback";

    public IDeviceCallbackAidlImpl(Handler handler){
        this.mCallback = handler;
    }

    @Override
    public String onCallback(String method, String jsonParams) {

        LogService.d(TAG, "onAudioEvent event: " + method + ", jsonParams: " + jsonParams);

        Message msg = mCallback.obtainMessage();
        msg.what = 1001;
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("params", jsonParams);
        msg.obj = bundle;

        mCallback.sendMessage(msg);

        // The reply does not wait for the Handler, so no result can be passed back to the caller.
        return null;
    }
}
