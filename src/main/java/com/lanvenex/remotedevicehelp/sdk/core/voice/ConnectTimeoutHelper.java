package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * Posted when a voice connection starts; if it is not removed in time, it tells the callback
 * that connecting to the device timed out.
 */
public class ConnectTimeoutHelper implements Runnable {

    public interface ConnectTimeoutCallback {
        void onConnectTimeout(DeviceInfo deviceInfo);
    }

    private final DeviceInfo mDeviceInfo;
    private final ConnectTimeoutCallback mCallback;

    public ConnectTimeoutHelper(DeviceInfo deviceInfo, ConnectTimeoutCallback callback) {
        mDeviceInfo = deviceInfo;
        mCallback = callback;
    }

    @Override
    public void run() {
        if (mCallback != null) {
            mCallback.onConnectTimeout(mDeviceInfo);
        }
    }
}
