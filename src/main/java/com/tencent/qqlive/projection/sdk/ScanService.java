/*
 * Bound Android service that runs two kinds of device discovery for its clients: remote-control
 * devices through RD_SDKMgr and projection devices through ClientManager. onCreate builds the
 * callback list and hooks the log and report listeners into RD_SDKMgr, and the notify methods need
 * that list to exist. Each start method checks its own scanning flag and then network availability
 * before starting, while the stop methods clear the flag and cancel the scan. notifyRemoteStatus
 * and notifyRemoteDeviceFound fan events out to every client registered in remoteCallbacks, and
 * onDestroy stops both scans.
 */
package com.tencent.qqlive.projection.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.lanvenex.remotedevicehelp.sdk.enternal.RD_SDKMgr;
import com.lanvenex.remotedevicehelp.sdk.listener.RemoteScanListener;
import com.lanvenex.transmissionsdk.api.ClientManager;
import com.lanvenex.transmissionsdk.scan.listener.DeviceScanListener;
import com.tencent.qqlive.projection.sdk.util.ProjectionLog;
import com.tencent.qqlive.projection.sdk.net.NetworkUtils;

/**
 * 投屏Service（设备扫描相关）
 */

public class ScanService extends Service {


    /**
     * Guard flags against starting a scan twice; onBind, onUnbind and the matching stop method all
     * reset them to false.
     */
    boolean isRemoteScanning = false;
    boolean isProjectScanning = false;

    /**
     * Created in onCreate rather than at construction, so the notify methods, which lock on it,
     * need onCreate to have run first.
     */
    RemoteCallbackList<RemoteScanCallback> remoteCallbacks;
    /**
     * Built at construction with a reference to this service; the same binder instance is returned
     * on every bind.
     */
    private ScanBinder binder = new ScanBinderImpl(this);

    @Override
    public void onCreate() {
        super.onCreate();
        remoteCallbacks = new RemoteCallbackList<RemoteScanCallback>();
        ProjectionLog.init(new InitCallback(this));
        RD_SDKMgr.getInstance().setOnLogListener(new LogListenerImpl(this));
        RD_SDKMgr.getInstance().setOnMtaReportListener(new MtaReportListenerImpl(this));
    }

    RemoteScanListener remoteScanListener = new RemoteScanListenerImpl(this);

    /**
     * 方法描述：开始遥控设备扫描
     */
    public void startScanRemoteDevice() {
        ProjectionLog.log("ScanService", "startScanRemoteDevice  isScanning:" + isRemoteScanning);
        if (isRemoteScanning) {
            return;
        }
        // With no network nothing is started and the call returns silently, so a caller has to
        // retry once the network is back.
        if (NetworkUtils.isNetworkAvailable(ScanService.this)) {
            ProjectionLog.log("ScanService", "startScanRemoteDevice");
            try {
                // Exceptions thrown by the SDK are printed and swallowed so that a failed start
                // does not crash the service.
                RD_SDKMgr.getInstance().startScan(ScanService.this, remoteScanListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 方法描述：停止遥控设备扫描
     */
    final void stopScanRemoteDevice() {
        ProjectionLog.log("ScanService", "stopScanRemoteDevice  isScanning:" + isRemoteScanning);
        isRemoteScanning = false;
        RD_SDKMgr.getInstance().cancelScan(ScanService.this);
    }

    private void notifyRemoteStatus(int errStatus) {
        synchronized (remoteCallbacks) {
            // beginBroadcast returns the count of registered callbacks; the lock keeps two
            // broadcasts from overlapping, which RemoteCallbackList does not allow, and
            // finishBroadcast must run before the next beginBroadcast.
            int i = remoteCallbacks.beginBroadcast();
            while (i > 0) {
                i--;
                // A RemoteException from a dead client is ignored so the remaining clients, walked
                // from count - 1 down to 0, still get the status.
                try {
                    remoteCallbacks.getBroadcastItem(i).notifyRemoteStatus(errStatus);
                } catch (RemoteException ex) {

                }

            }
            remoteCallbacks.finishBroadcast();
        }
    }

    private void notifyRemoteDeviceFound(com.lanvenex.transmissionsdk.api.model.DeviceInfo device) {
        synchronized (remoteCallbacks) {
            int i = remoteCallbacks.beginBroadcast();
            ProjectionLog.log("ScanService", "notifyRemoteDeviceFound  number:" + i + " " + remoteCallbacks);
            while (i > 0) {
                i--;
                try {
                    // Each client gets its own converted copy; convertFrom returns null for a null
                    // device, so clients can receive null here.
                    remoteCallbacks.getBroadcastItem(i).notifyRemoteDeviceFound(DeviceInfo.convertFrom(device));
                } catch (RemoteException ex) {

                }

            }
            remoteCallbacks.finishBroadcast();
        }
    }
    private DeviceScanListener projectScanListener = new ProjectScanListenerImpl(this);

    final void stopScanProjectDevice() {
        ProjectionLog.log("ScanService", "stopScanProjectDevice");
        // The flag is cleared before stopScan, so even if stopScan throws, a later start is not
        // blocked; the exception is logged, not rethrown.
        isProjectScanning = false;
        try {
            ClientManager.getInstance().stopScan();
        } catch (Exception e) {
            ProjectionLog.log("ScanService", e.toString());
        }
    }

    public void startScanProjectDevice() {
        ProjectionLog.log("ScanService", "startScanProjectDevice  isScanning:" + isProjectScanning);
        if (isProjectScanning) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(ScanService.this)) {
            ProjectionLog.log("ScanService", "startProjectDeviceScan");
            // The flag is set before startScan, so a repeat call made while starting returns
            // early; without network it stays false and a later call tries again.
            isProjectScanning = true;
            ClientManager.getInstance().startScan(ScanService.this, projectScanListener);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ProjectionLog.log("ScanService", "onBind");
        // Each new bind starts with both scans marked as not running, whatever a previous client
        // left behind.
        isRemoteScanning = false;
        isProjectScanning = false;
        return binder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        ProjectionLog.log("ScanService", "onUnbind");
        isRemoteScanning = false;
        isProjectScanning = false;
        // The service stops itself when clients unbind; returning true asks the system to call
        // onRebind if a client binds again later.
        stopSelf();
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ProjectionLog.log("ScanService", "onDestroy");
        // Stops both scans so that neither SDK keeps calling listeners that hold a reference to
        // this destroyed service.
        stopScanProjectDevice();
        stopScanRemoteDevice();
        RD_SDKMgr.getInstance().setOnLogListener(null);

        super.onDestroy();
    }
}
