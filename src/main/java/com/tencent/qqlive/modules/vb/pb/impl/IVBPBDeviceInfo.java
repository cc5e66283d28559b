package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The device facts that go into the request head.
 */
public interface IVBPBDeviceInfo {
    String getDeviceId();

    String getDeviceModel();

    int getDeviceType();

    String getManufacturer();

    String getIMEI();

    String getIMSI();

    int getDensityDpi();

    int getScreenWidth();

    int getScreenHeight();

    int getCurrentWindowUiSizeByUiSizeType();

    int getMaxUiSizeByUiSizeType();
}
