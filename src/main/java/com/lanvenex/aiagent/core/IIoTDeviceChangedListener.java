/*
 * Callback for device changes, carrying an operation code, the devices as a string and callback
 * info.
 */
package com.lanvenex.aiagent.core;

public interface IIoTDeviceChangedListener {

    void onDeviceChanged(int operate, String devices, String callbackInfo);
}
