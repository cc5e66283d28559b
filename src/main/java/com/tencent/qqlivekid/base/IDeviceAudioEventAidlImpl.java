/*
 * Binder stub that passes each remote audio event to a Handler, with the event code as
 * Message.what and the JSON parameters as Message.obj.
 */
package com.tencent.qqlivekid.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvenex.aiagent.device.aidl.IDeviceAudioEventAidl;

public class IDeviceAudioEventAidlImpl extends IDeviceAudioEventAidl.Stub {
    private Handler mCallback = null;
    private static final String TAG = "AudioEvent";

    public IDeviceAudioEventAidlImpl(Handler handler){
        this.mCallback = handler;
    }

    @Override
    public void onAudioEvent(int event, String jsonParams){

        Log.d(TAG, "onAudioEvent event: " + event + ", jsonParams: " + jsonParams);

        // mCallback must be non-null; sendMessage moves the event off the Binder thread onto the
        // Handler's looper thread.
        Message msg = mCallback.obtainMessage();
        msg.what = event;
        msg.obj = jsonParams;

        mCallback.sendMessage(msg);
    }
}
