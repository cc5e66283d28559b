package com.lanvenex.transmissionsdk.discovery.scan;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * Devices with a transmission server that a scan found.
 */
public interface DeviceScanListener {
    void onDeviceFound(DeviceInfo deviceInfo);
}
