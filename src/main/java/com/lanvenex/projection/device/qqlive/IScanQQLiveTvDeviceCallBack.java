/*
 * Callback contract for private-protocol scans, with every event tagged by the QQLiveScanType that
 * produced it. Implementers must handle found, lost and error, while cancel, finish and start
 * default to QQLiveScanCallBackDefaults, which receives the implementer and the scan type.
 */
package com.lanvenex.projection.device.qqlive;

import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.List;

/**
 * 用于监听搜索到的qqlive tv设备
 */
public interface IScanQQLiveTvDeviceCallBack {
    /**
     * 搜到设备
     */
    void onDeviceFound(QQLiveScanType scanType, List<DeviceWrapper> devices);

    /**
     * 设备丢失
     */
    void onDeviceLost(QQLiveScanType scanType, List<DeviceWrapper> devices);

    /**
     * 停止扫描
     */
    default void onScanCancel(QQLiveScanType scanType) {
        QQLiveScanCallBackDefaults.defaultOnScanCancel(this, scanType);
    }

    /**
     * 扫描任务处理异常时回调
     */
    void onScanError(QQLiveScanType scanType, int errorCode);

    /**
     * 扫描结束时回调
     */
    default void onScanFinished(QQLiveScanType scanType) {
        QQLiveScanCallBackDefaults.defaultOnScanFinished(this, scanType);
    }

    /**
     * 扫描开始时回调
     */
    default void onScanStarted(QQLiveScanType scanType) {
        QQLiveScanCallBackDefaults.defaultOnScanStarted(this, scanType);
    }
}
