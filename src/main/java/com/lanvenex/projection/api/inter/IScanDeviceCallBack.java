package com.lanvenex.projection.api.inter;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

/**
 * 查找设备回调
 */
public interface IScanDeviceCallBack {

    /**
     * 发现设备回调
     */
    default void onDeviceFound(@NonNull List<DeviceWrapper> list) {}

    /**
     * 失去设备回调
     */
    default void onDeviceLost(@NonNull List<DeviceWrapper> list) {}

    /**
     * 扫描结束回调
     */
    default void onScanFinished(int errorCode) {}

    /**
     * 扫描开始回调
     */
    default void onScanStarted(int errorCode) {}

    /**
     * 扫描到错误回调
     */
    default void onScanError(DiscoveryType discoveryType, int errorCode) {}

    /**
     * 扫描被取消
     */
    default void onScanCancel() {}
}
