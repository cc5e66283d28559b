/*
 * Turns NSD discovery results for the app's service type into DeviceInfo values and reports each
 * new one to the scan listener. Resolved services and devices added by hand both go through
 * addDeviceInfo, which keeps the devices of the current scan so each is reported once; start
 * clears that list.
 */
package com.lanvenex.transmissionsdk.discovery;

import android.content.Context;
import android.net.nsd.NsdServiceInfo;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.discovery.scan.DeviceScanListener;
import com.lanvenex.transmissionsdk.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the local network for devices that announce the transmission service (DNS-SD type
 * Constants.DNS_SD_SERVICE_TYPE.APP); devices added by hand are reported the same way.
 */
public class DeviceScanner {

    private final DeviceDiscovery mDiscovery;
    private final List<DeviceInfo> mDevices = new ArrayList<>();
    private volatile DeviceScanListener mListener;

    public DeviceScanner(Context context, DeviceScanListener listener) {
        mListener = listener;
        mDiscovery = new DeviceDiscovery(context, Constants.DNS_SD_SERVICE_TYPE.APP);
        mDiscovery.setCallback(new DiscoveryCallback() {
            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // A service resolved without a host cannot be reached and is skipped.
                if (serviceInfo.getHost() == null) {
                    return;
                }
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.ipAddr = serviceInfo.getHost().getHostAddress();
                deviceInfo.port = serviceInfo.getPort();
                deviceInfo.name = serviceInfo.getServiceName();
                addDeviceInfo(deviceInfo);
            }

            // Lost services are not removed, so a device that reappears during the same scan and
            // equals the stored one is not reported again.
            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
            }
        });
    }

    public void setListener(DeviceScanListener listener) {
        mListener = listener;
    }

    public void start() {
        synchronized (mDevices) {
            // Cleared so that devices found in an earlier scan are reported again.
            mDevices.clear();
        }
        mDiscovery.start();
    }

    public void stop() {
        mDiscovery.stop();
    }

    /**
     * Reports a device once per scan.
     */
    public void addDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        synchronized (mDevices) {
            // Duplicates are found with DeviceInfo.equals.
            if (mDevices.contains(deviceInfo)) {
                return;
            }
            mDevices.add(deviceInfo);
        }
        // Read once and called outside the lock, so a concurrent setListener cannot change the
        // listener mid-call.
        DeviceScanListener listener = mListener;
        if (listener != null) {
            listener.onDeviceFound(deviceInfo);
        }
    }
}
