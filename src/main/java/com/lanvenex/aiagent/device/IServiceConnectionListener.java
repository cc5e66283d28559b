/*
 * Told by DeviceInterfaceAdapter when its voice service connects or disconnects.
 */
package com.lanvenex.aiagent.device;

public interface IServiceConnectionListener {

    void onServiceConnected();

    void onServiceDisconnected();
}
