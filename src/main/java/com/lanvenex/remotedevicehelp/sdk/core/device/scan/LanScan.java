/*
 * Runs the address scan: DeviceScanTask produces reachable addresses, which onDevicesFound hands
 * to ServiceScanTask.detect, and service hits come back through onServiceFound. Only services on
 * one of ServiceScanTask.KTCP_DETECT_PORTS become DeviceInfo reports to the owning callback. A
 * ten-minute timer on the shared work handler stops both tasks.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.IScanTaskCallBack;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public class LanScan implements IScanListener {
    private static final String TAG = "LanScan";
    /**
     * 10 × 60 × 1000 = 600000 ms, after which the scan stops itself.
     */
    private static final long TIME_OUT = 10 * 60 * 1000l;
    private long mStartDiscoveryTime;
    /**
     * Counts services found since the last stop; each count is passed as the ordinal in the found
     * report.
     */
    private long mDiscoveryIndex = 0;

    private final ServiceScanTask mServiceScanTask;
    private final DeviceScanTask mDeviceScanTask;

    private IScanTaskCallBack mScanTaskCallBack;

    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ICLog.i(TAG, "time out call stop");
            stop();
        }
    };

    public LanScan(@NonNull IScanTaskCallBack callBack) {
        mScanTaskCallBack = callBack;
        mServiceScanTask = new ServiceScanTask(this);
        mDeviceScanTask = new DeviceScanTask(this);
    }

    @Override
    public void onDevicesFound(@NonNull List<String> deviceIps) {
        ICLog.i(TAG, "onDevicesFound," + deviceIps);
        mServiceScanTask.detect(deviceIps);
    }

    @Override
    public void onServiceFound(@NonNull ServiceScanTask.Service service) {
        ICLog.i(TAG, "onServiceFound," + service);
        DeviceInfo device = new DeviceInfo();
        device.ipAddr = service.ip;
        device.port = service.port;
        for (int ktcpServicePort : ServiceScanTask.KTCP_DETECT_PORTS) {
            if (ktcpServicePort == service.port) {
                mScanTaskCallBack.onDeviceFound(device);
            }
        }
        TMReport.deviceFound(DiscoveryType.POLL, mDiscoveryIndex++, System.currentTimeMillis() - mStartDiscoveryTime, device);
    }

    public void start() {
        // Reposts the timeout instead of stacking a second one, and stops both tasks before
        // starting them, so a repeated start begins from reset flags. DeviceScanTask.start runs
        // synchronously, so this pool thread stays busy until its scan ends.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                ICLog.i(TAG, "start");
                mStartDiscoveryTime = System.currentTimeMillis();
                TMReport.startSearch(DiscoveryType.POLL);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeoutRunnable);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(mTimeoutRunnable, TIME_OUT);
                stop();
                mServiceScanTask.start();
                mDeviceScanTask.start();
            }
        });
    }

    public void stop() {
        ICLog.i(TAG, "stop");
        mDiscoveryIndex = 0;
        mDeviceScanTask.stop();
        mServiceScanTask.stop();
    }
}
