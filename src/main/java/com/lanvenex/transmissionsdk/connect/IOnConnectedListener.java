package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * 连接状态回调接口
 */
public interface IOnConnectedListener {
    /**
     * @param err null when the connection is up, else why it failed
     */
    void onConnected(DeviceInfo device, TransmissionException err);

    void onDisconnected(DeviceInfo device);
}
