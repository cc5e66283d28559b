package com.tencent.tddiag;

import android.os.Build;

import com.tencent.tddiag.protocol.DeviceInfoAdapter;

/**
 * The device as the platform names it.
 */
public class DefaultDeviceInfoAdapter implements DeviceInfoAdapter {
    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }
}
