/*
 * Wraps Android calls that can reveal location (cell and Wi-Fi data, service state, fixes and
 * update requests, network scans, Bluetooth scans, phone-state listeners) so that each one is
 * reported and may be withheld outside the foreground. A wrapper reads the foreground state once
 * and reports the call under "privacy_p_location" with that state. It then either delegates to the
 * same-named pandoraex LocationMonitor method or skips the call. Methods returning cell, Wi-Fi,
 * service-state, location or network-scan objects keep the last delegated result in static fields
 * and hand it back when withheld. Some calls run only in the foreground; others also run in the
 * background when Utils.isEnableBackground allows their method name.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NetworkScan;
import android.telephony.NetworkScanRequest;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.telephony.TelephonyScanManager;

import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.Utils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public class LocationMonitor {
    /**
     * Prefix of every system-call log line here, with the method name appended, e.g. "call system
     * api:Location.getAllCellInfo()".
     */
    private static final String SYSTEM_CALL_LOCATION = "call system api:Location.";
    public static final String TAG = "LocationMonitor";

    // Last values obtained from the system, returned while calls are blocked in background
    private static WifiInfo sWifiInfo;
    /**
     * Like sWifiInfo, each of these starts null. A withheld call made before any delegated one
     * therefore returns null, and a delegated call that returns null replaces an earlier value.
     */
    private static List<CellInfo> lastCellLInfo;
    private static ServiceState lastServiceState;
    private static Location lastLocation;
    private static CellLocation lastCellLocation;
    /**
     * Written only by requestNetworkScan. A withheld request hands back the scan object from the
     * last delegated request instead of starting a new one.
     */
    private static NetworkScan lastNetworkScan;

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {

        // The foreground state is read once and used both for the report and for the decision, so
        // the reported state matches whether the call went through.
        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "getAllCellInfo()", Utils.getReportParam(isForeground));

        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getAllCellInfo()");
            // Only the foreground path refreshes the cache. In the background the previous list,
            // or null if none was ever fetched, is returned without asking the system.
            lastCellLInfo = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getAllCellInfo(telephonyManager);
        }
        return lastCellLInfo;
    }

    @SuppressLint(value = "MissingPermission")
    public static CellLocation getCellLocation(TelephonyManager telephonyManager) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "getCellLocation()", Utils.getReportParam(isForeground));

        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getCellLocation()");
            // Same foreground-only rule as getAllCellInfo: no background switch is consulted, and
            // the background path returns the cached value.
            lastCellLocation = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getCellLocation(telephonyManager);
        }
        return lastCellLocation;
    }

    /**
     * The cached WifiInfo is shared by all callers, whichever WifiManager they pass.
     */
    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "getConnectionInfo()", Utils.getReportParam(isForeground));

        // Unlike getAllCellInfo, the background path can still delegate when the switch keyed by
        // "getConnectionInfo()" is on; otherwise the cached sWifiInfo is returned unchanged.
        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getConnectionInfo()");
            sWifiInfo = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getConnectionInfo(wifiManager);
        } else {
            // isEnableBackground is asked only when the app is in the background, so a foreground
            // call never depends on it.
            if (Utils.isEnableBackground("privacy_p_location", "getConnectionInfo()")) {
                Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getConnectionInfo()");
                sWifiInfo = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getConnectionInfo(wifiManager);
            }
        }
        return sWifiInfo;
    }

    @SuppressLint(value = "MissingPermission")
    public static Location getLastKnownLocation(LocationManager locationManager, String provider) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "getLastKnownLocation()", Utils.getReportParam(isForeground));

        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getLastKnownLocation()");
            // The result is cached whatever the provider, so a withheld call for one provider can
            // return a fix last fetched for a different provider.
            lastLocation = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getLastKnownLocation(locationManager, provider);
        }
        return lastLocation;
    }

    @SuppressLint(value = {"NewApi", "MissingPermission"})
    public static ServiceState getServiceState(TelephonyManager telephonyManager) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "getServiceState()", Utils.getReportParam(isForeground));
        // Short-circuit evaluation consults the background switch only when the app is not in the
        // foreground. The combined condition has the same effect as the two branches in
        // getConnectionInfo.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "getServiceState()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "getServiceState()");
            lastServiceState = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.getServiceState(telephonyManager);
        }
        return lastServiceState;
    }

    @SuppressLint(value = "DefaultLocale")
    public static void listen(TelephonyManager telephonyManager, PhoneStateListener phoneStateListener, int listenEvents) {
        // Only location-related events are checked against the foreground state
        if ((listenEvents & PhoneStateListener.LISTEN_CELL_INFO) != 0
                || (listenEvents & PhoneStateListener.LISTEN_CELL_LOCATION) != 0
                || (listenEvents & PhoneStateListener.LISTEN_SERVICE_STATE) != 0) {
            // The report and the foreground check happen only inside this block, so listening for
            // other events is neither reported nor restricted.
            boolean isForeground = Utils.isAppOnForeground();
            MonitorReporter.onMonitorMethod("privacy_p_location", "listen()", Utils.getReportParam(isForeground));
            // Example: LISTEN_CALL_STATE alone skips the block and is registered even in the
            // background. LISTEN_SERVICE_STATE | LISTEN_CALL_STATE in the background with the
            // switch off returns here and drops the whole registration, call-state part included.
            if (!isForeground && !Utils.isEnableBackground("privacy_p_location", "listen()")) {
                return;
            }
        }

        // Reached both for non-location events and for permitted location events, so the
        // system-call log is written even when nothing was reported.
        Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "listen()");
        com.tencent.qmethod.pandoraex.monitor.LocationMonitor.listen(telephonyManager, phoneStateListener, listenEvents);
    }

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static void requestCellInfoUpdate(TelephonyManager telephonyManager, Executor executor, TelephonyManager.CellInfoCallback cellInfoCallback) {
        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestCellInfoUpdate()", Utils.getReportParam(isForeground));

        // Foreground-only with no cache. In the background the callback is never registered, and
        // the caller gets no signal that the request was dropped.
        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestCellInfoUpdate()");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestCellInfoUpdate(telephonyManager, executor, cellInfoCallback);
        }
    }

    @SuppressLint(value = "MissingPermission")
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTimeMs, float minDistance, LocationListener locationListener) {

        boolean isForeground = Utils.isAppOnForeground();
        // The parenthesised suffix keeps the report key of each requestLocationUpdates and
        // requestSingleUpdate overload distinct, because the Java method names alone collide.
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestLocationUpdates(SLFL)", Utils.getReportParam(isForeground));

        // A background request registers no listener and returns normally, so the listener gets no
        // updates from this call.
        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestLocationUpdates(SLFL)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestLocationUpdates(locationManager, provider, minTimeMs, minDistance, locationListener);
        }
    }

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static NetworkScan requestNetworkScan(TelephonyManager telephonyManager, NetworkScanRequest networkScanRequest, Executor executor, TelephonyScanManager.NetworkScanCallback networkScanCallback) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestNetworkScan()", Utils.getReportParam(isForeground));

        // When permitted, the new scan replaces lastNetworkScan. When withheld, the caller
        // receives the previous scan object (null if none) rather than a fresh one, and
        // networkScanCallback is not registered.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "requestNetworkScan()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestNetworkScan()");
            lastNetworkScan = com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestNetworkScan(telephonyManager, networkScanRequest, executor, networkScanCallback);
        }
        return lastNetworkScan;

    }

    @SuppressLint(value = "MissingPermission")
    public static void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener locationListener, Looper looper) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestSingleUpdate(SLL)", Utils.getReportParam(isForeground));

        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestSingleUpdate(SLL)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestSingleUpdate(locationManager, provider, locationListener, looper);
        }
    }

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static boolean startDiscovery(BluetoothAdapter bluetoothAdapter) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startDiscovery()", Utils.getReportParam(isForeground));

        // When withheld, false is returned, the same value the adapter gives when discovery cannot
        // start, so callers need no separate case.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startDiscovery()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startDiscovery()");
            return com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startDiscovery(bluetoothAdapter);
        }
        // Nothing is cached for Bluetooth calls; a withheld call never reuses an earlier adapter
        // result.
        return false;
    }

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static boolean startLeScan(BluetoothAdapter bluetoothAdapter, BluetoothAdapter.LeScanCallback leScanCallback) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startLeScan()", Utils.getReportParam(isForeground));

        // In the background this delegates only if the "startLeScan()" switch is on; otherwise
        // false is returned without touching the adapter.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startLeScan()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startLeScan()");
            return com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startLeScan(bluetoothAdapter, leScanCallback);
        }
        return false;
    }

    @SuppressLint(value = {"NewApi", "MissingPermission"})
    public static void startScan(BluetoothLeScanner bluetoothLeScanner, ScanCallback scanCallback) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startScan()", Utils.getReportParam(isForeground));

        // This overload returns nothing, so a withheld scan is silent: scanCallback simply
        // receives no results.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startScan()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startScan()");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startScan(bluetoothLeScanner, scanCallback);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestLocationUpdates(LocationManager locationManager, long minTimeMs, float minDistance, Criteria criteria, LocationListener locationListener, Looper looper) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestLocationUpdates(LFCLL)", Utils.getReportParam(isForeground));

        // Same foreground-only rule as the other update requests; criteria and looper are passed
        // through unchanged.
        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestLocationUpdates(LFCLL)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestLocationUpdates(locationManager, minTimeMs, minDistance, criteria, locationListener, looper);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestSingleUpdate(LocationManager locationManager, Criteria criteria, LocationListener locationListener, Looper looper) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestSingleUpdate(CLL)", Utils.getReportParam(isForeground));

        if (isForeground) {
            // A withheld single update registers nothing, so locationListener is never called back
            // by this request.
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestSingleUpdate(CLL)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestSingleUpdate(locationManager, criteria, locationListener, looper);
        }
    }

    @SuppressLint(value = {"MissingPermission", "NewApi"})
    public static boolean startLeScan(BluetoothAdapter bluetoothAdapter, UUID[] uuids, BluetoothAdapter.LeScanCallback leScanCallback) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startLeScan(UB)", Utils.getReportParam(isForeground));

        // The UUID-filtered overload is switched separately under "startLeScan(UB)", so enabling
        // background use for one startLeScan overload does not enable the other.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startLeScan(UB)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startLeScan(UB)");
            return com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startLeScan(bluetoothAdapter, uuids, leScanCallback);
        }
        return false;
    }

    @SuppressLint(value = {"NewApi", "MissingPermission"})
    public static void startScan(BluetoothLeScanner bluetoothLeScanner, List<ScanFilter> list, ScanSettings scanSettings, ScanCallback scanCallback) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startScan(LSS)", Utils.getReportParam(isForeground));

        // Reported and switched under "startScan(LSS)", separately from the two-argument
        // startScan.
        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startScan(LSS)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startScan(LSS)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startScan(bluetoothLeScanner, list, scanSettings, scanCallback);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestSingleUpdate(LocationManager locationManager, String provider, PendingIntent pendingIntent) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestSingleUpdate(SP)", Utils.getReportParam(isForeground));

        // PendingIntent variants follow the same foreground-only rule; when withheld,
        // pendingIntent is not registered by this call.
        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestSingleUpdate(SP)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestSingleUpdate(locationManager, provider, pendingIntent);
        }
    }

    @SuppressLint(value = {"NewApi", "MissingPermission"})
    public static int startScan(BluetoothLeScanner bluetoothLeScanner, List<ScanFilter> list, ScanSettings scanSettings, PendingIntent pendingIntent) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "startScan(LSP)", Utils.getReportParam(isForeground));

        if (isForeground || Utils.isEnableBackground("privacy_p_location", "startScan(LSP)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "startScan(LSP)");
            return com.tencent.qmethod.pandoraex.monitor.LocationMonitor.startScan(bluetoothLeScanner, list, scanSettings, pendingIntent);
        }
        // When withheld, the fixed value 1 is returned in place of the delegated result, and
        // pendingIntent is not registered.
        return 1;
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTimeMs, float minDistance, PendingIntent pendingIntent) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestLocationUpdates(SLFP)", Utils.getReportParam(isForeground));

        if (isForeground) {
            // Only reached in the foreground; there is no background switch for this overload.
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestLocationUpdates(SLFP)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestLocationUpdates(locationManager, provider, minTimeMs, minDistance, pendingIntent);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestSingleUpdate(LocationManager locationManager, Criteria criteria, PendingIntent pendingIntent) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestSingleUpdate(CP)", Utils.getReportParam(isForeground));

        if (isForeground) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestSingleUpdate(CP)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestSingleUpdate(locationManager, criteria, pendingIntent);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public static void requestLocationUpdates(LocationManager locationManager, long minTimeMs, float minDistance, Criteria criteria, PendingIntent pendingIntent) {

        boolean isForeground = Utils.isAppOnForeground();
        MonitorReporter.onMonitorMethod("privacy_p_location", "requestLocationUpdates(LFCP)", Utils.getReportParam(isForeground));

        if (isForeground) {
            // Like the other PendingIntent variants, a background call returns without reporting
            // any difference to the caller.
            Utils.logSystemCall(TAG, SYSTEM_CALL_LOCATION + "requestLocationUpdates(LFCP)");
            com.tencent.qmethod.pandoraex.monitor.LocationMonitor.requestLocationUpdates(locationManager, minTimeMs, minDistance, criteria, pendingIntent);
        }
    }

}
