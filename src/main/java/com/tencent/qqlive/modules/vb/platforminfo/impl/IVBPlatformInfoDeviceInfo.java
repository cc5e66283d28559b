/*
 * Declares what callers can ask about the device: ids, model, manufacturer, screen size and
 * density, and the UI size classes of the current window and of the largest size. Each size class
 * comes both as a UISizeType and as an int. Its setters take the app context, a default device
 * type and the app's DeviceInfoCallBack. VBPlatformInfoInitTask.init sets the callback on the
 * manager's instance, after the manager has received the app context.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.IVBCurrentWindowUiSizeInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.IVBMaxUiSizeInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;

/**
 * The device's facts: ids, model, screen and UI size classes, with listeners for size changes.
 */
public interface IVBPlatformInfoDeviceInfo {
    int getCurrentWindowUiSizeByUiSizeType();

    UISizeType getCurrentWindowUiSizeType();

    int getDensityDpi();

    String getDeviceId();

    String getDeviceModel();

    int getDeviceType();

    int getFullScreenHeight();

    int getFullScreenWidth();

    String getIMEI();

    String getIMSI();

    String getManufacturer();

    int getMaxUiSizeByUiSizeType();

    UISizeType getMaxUiSizeType();

    int getScreenHeight();

    int getScreenWidth();

    /**
     * Each register method has an unregister method that takes the same callback type, so a
     * listener is removed by passing the same object back.
     */
    boolean registerCurrentWindowUiSizeInfoCallBack(IVBCurrentWindowUiSizeInfoCallBack callBack);

    boolean registerMaxUiSizeInfoCallBack(IVBMaxUiSizeInfoCallBack callBack);

    void setAppContext(Context appContext);

    void setDefaultDeviceType(int defaultDeviceType);

    void setDeviceInfoCallBack(DeviceInfoCallBack callback);

    boolean unregisterCurrentWindowUiSizeInfoCallBack(IVBCurrentWindowUiSizeInfoCallBack callBack);

    boolean unregisterMaxUiSizeInfoCallBack(IVBMaxUiSizeInfoCallBack callBack);
}
