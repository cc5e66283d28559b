package com.tencent.tddiag.protocol;

/**
 * Tells the device the logs come from.
 */
public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
