package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * The app's answers for device facts the module can't find itself: the device type and UI sizes.
 */
public interface DeviceInfoCallBack {
    int getDeviceType();

    UISizeType getCurrentWindowUISizeType();

    UISizeType getMaxUISizeType();
}
