package com.lanvenex.remotedevicehelp.sdk.core;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * Progress of a device scan; T is what a loss reports (one device or a list of them).
 */
public interface IScanTaskCallBack<T> {
    void onScanStarted();

    void onDeviceFound(DeviceInfo device);

    void onDeviceLost(T lost);

    void onScanFinished();

    void onScanCancel();

    void onScanError(int errorCode);
}
