package com.lanvenex.tvagent.ability.iot.api;

import com.lanvenex.tvagent.ability.iot.model.IotDevice;

import java.util.List;

/**
 * Only result 2 is documented as success. With 0 or 1, the device list should not be read as
 * current.
 */
public interface IotDevicesUpdateListener {
    /**
     * @param result  0 unknow  1 not login or unbind 2 is ok
     */
    void onDevicesUpdated(int result, String message, List<IotDevice> iotDevice);
}
