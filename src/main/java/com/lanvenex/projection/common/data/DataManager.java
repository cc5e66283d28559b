/*
 * Caches the last connected device in a static field and persists it through the default SPHelper
 * store under the key "last_device".
 */
package com.lanvenex.projection.common.data;

import com.lanvenex.icsdk.common.data.SPHelper;
import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * 通用数据管理
 *
 */
public class DataManager {
    private static final String TAG = "DataManager";
    private static DeviceWrapper mLastDeviceWrapper;

    /**
     * 获取上次连接的设备
     *
     * @return 设备信息
     */
    public static DeviceWrapper getLastDevice() {
        // The store is read only while the cache is null, so a null read is tried again on the
        // next call.
        if (mLastDeviceWrapper == null) {
            mLastDeviceWrapper = (DeviceWrapper) SPHelper.defaultSP().readObject("last_device");
        }
        return mLastDeviceWrapper;
    }

    /**
     * 设置上次连接的设备
     *
     * @param deviceWrapper 设备
     */
    public static void setLastDevice(DeviceWrapper deviceWrapper) {
        mLastDeviceWrapper = deviceWrapper;
        SPHelper.defaultSP().writeObject("last_device", deviceWrapper);
    }
}
