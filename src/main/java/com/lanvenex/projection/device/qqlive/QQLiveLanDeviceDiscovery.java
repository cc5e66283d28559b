/*
 * Adapts LanDiscovery's scan-task callbacks into IScanQQLiveTvDeviceCallBack events tagged
 * QQLiveScanType.LAN, wrapping each DeviceInfo in a DeviceWrapper list. The constructor registers
 * with the shared LanDiscovery, and start and stop only drive that shared scanner.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.remotedevicehelp.sdk.core.IScanTaskCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDiscovery;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class QQLiveLanDeviceDiscovery implements IScanTaskCallBack {
    private static final String TAG = "QQLiveLanDeviceDiscovery";
    private final IScanQQLiveTvDeviceCallBack mLanDeviceScanCallBack;

    public QQLiveLanDeviceDiscovery(@NonNull IScanQQLiveTvDeviceCallBack lanScanCallBack) {
        if (lanScanCallBack == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }
        mLanDeviceScanCallBack = lanScanCallBack;
        LanDiscovery.getInstance().addScanTaskCallBack(this);
    }

    /**
     * Reads the version of the named business entry, or the default when the device has no such
     * entry.
     */
    private int getValueFromBusiness(DeviceInfo device,String key, int defaultVersion) {
        Business projection = device.businesses.get(key);
        return projection != null ? projection.version : defaultVersion;
    }

    @Override
    public void onDeviceFound(DeviceInfo device) {
        int projectionVersion = getValueFromBusiness(device, "projection", 0);
        int castVersion = getValueFromBusiness(device, "cast", 0);
        // Missing entries count as 0, so a device is dropped only when projection is negative and
        // cast is not positive, e.g. projection -1 with cast 0 is skipped but projection -1 with
        // cast 2 is kept.
        if (projectionVersion < 0 && castVersion <= 0) {
            ICLog.i(TAG, "projectionVersion:" + projectionVersion + " castVersion:" + castVersion + " close,return");
            return;
        }

        DeviceWrapper lanDeviceWrapper = null;
        // Legacy devices that reach here have projection 0 or 1 and cast 0; they need a guid and
        // get different wrapper arguments, while e.g. projection 2 with cast 0 skips this and
        // takes the default below.
        if (projectionVersion <= 1 && castVersion == 0) { // 老设备兼容
            if (TextUtils.isEmpty(device.guid)) {
                ICLog.i(TAG, device.name + " old projection,no guid,return");
                return;
            }
            lanDeviceWrapper = new DeviceWrapper(1, 2, device);
        }
        if (null == lanDeviceWrapper) {
            lanDeviceWrapper = new DeviceWrapper(1, 1, device);
        }
        List<DeviceWrapper> devices = new ArrayList<>();
        devices.add(lanDeviceWrapper);
        mLanDeviceScanCallBack.onDeviceFound(QQLiveScanType.LAN, devices);
    }

    @Override
    public void onDeviceLost(Object device) {
        ArrayList<DeviceInfo> lostDevices = new ArrayList<>();
        // The scanner may report one DeviceInfo or an ArrayList of them; any other object yields
        // an empty list that is still forwarded.
        if (device instanceof DeviceInfo) {
            lostDevices.add((DeviceInfo) device);
        } else if (device instanceof ArrayList) {
            lostDevices.addAll((ArrayList<DeviceInfo>) device);
        }
        List<DeviceWrapper> devices = new ArrayList<>();
        for (DeviceInfo item : lostDevices) {
            // Lost devices are always wrapped with the default arguments, whichever variant they
            // were found with.
            devices.add(new DeviceWrapper(1, 1, item));
        }
        mLanDeviceScanCallBack.onDeviceLost(QQLiveScanType.LAN, devices);
    }

    @Override
    public void onScanCancel() {
        mLanDeviceScanCallBack.onScanCancel(QQLiveScanType.LAN);
    }

    @Override
    public void onScanError(int errorCode) {
        mLanDeviceScanCallBack.onScanError(QQLiveScanType.LAN, errorCode);
    }

    @Override
    public void onScanFinished() {
        mLanDeviceScanCallBack.onScanFinished(QQLiveScanType.LAN);
    }

    @Override
    public void onScanStarted() {
        mLanDeviceScanCallBack.onScanStarted(QQLiveScanType.LAN);
    }

    public void start() {
        LanDiscovery.getInstance().start();
    }

    public void stop() {
        LanDiscovery.getInstance().stop();
    }
}
