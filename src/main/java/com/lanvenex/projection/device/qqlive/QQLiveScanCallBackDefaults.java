package com.lanvenex.projection.device.qqlive;

/**
 * 扫描回调的默认实现
 */
public final class QQLiveScanCallBackDefaults {

    // onScanStarted默认body
    public static void defaultOnScanStarted(IScanQQLiveTvDeviceCallBack callback, QQLiveScanType type) {
    }

    // onScanFinished默认body
    public static void defaultOnScanFinished(IScanQQLiveTvDeviceCallBack callback, QQLiveScanType type) {
    }

    // onScanCancel默认body
    public static void defaultOnScanCancel(IScanQQLiveTvDeviceCallBack callback, QQLiveScanType type) {
    }

}
