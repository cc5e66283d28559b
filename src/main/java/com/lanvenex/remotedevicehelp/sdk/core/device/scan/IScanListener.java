package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Results of a LAN scan: addresses that answered, then the services found on them.
 */
public interface IScanListener {
    void onDevicesFound(@NonNull List<String> deviceIps);

    void onServiceFound(@NonNull ServiceScanTask.Service service);
}
