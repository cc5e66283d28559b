package com.lanvenex.projection.common.inter;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * Connection state of the device being cast to.
 */
public interface IConnectListener {
    /**
     * @param ex null when the connection is up, else why it failed
     */
    void onConnect(DeviceWrapper info, TransmissionException ex);

    void onDisconnect(DeviceWrapper info);
}
