/*
 * Guards location-revealing Android APIs under the "location" module in two ways. Reads of Wi-Fi
 * connection info, service state, cell info, cell identities and the last known location go
 * through ApiCallEngine.callSystemApi with a fallback value, via the call helper. Calls that start
 * listeners, updates or scans ask ApiCallEngine.isActionAllowed first and, when it answers false,
 * skip the system call and return nothing, null, false or an error code. getAllCellInfo also keeps
 * its result in the shared volatile lastCellLInfo field.
 */
package com.tencent.qmethod.pandoraex.monitor;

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
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NetworkScan;
import android.telephony.NetworkScanRequest;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.telephony.TelephonyScanManager;

import com.tencent.qmethod.pandoraex.api.DefaultReturnValue;
import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Location, cell and scan APIs, under the rules of the "location" module. Requests that start
 * updates or scans are skipped when banned.
 */
@SuppressLint("MissingPermission")
public class LocationMonitor {
    private static final String MODULE = "location";

    /**
     * The cell info the last allowed getAllCellInfo returned.
     */
    public static volatile List<CellInfo> lastCellLInfo;

    /**
     * Same shape as the helpers of the other monitors; only the module differs.
     */
    private static <T> T call(String api, T defaultValue, ApiCallEngine.SystemCall<T> systemCall) {
        return ApiCallEngine.callSystemApi(MODULE, api, defaultValue, systemCall, ApiCallEngine.VALUE_STRATEGIES);
    }

    /**
     * Used for calls that start something rather than read a value: there is no fallback, so each
     * caller chooses what to return when the answer is false.
     */
    private static boolean allowed(String api) {
        return ApiCallEngine.isActionAllowed(MODULE, api);
    }

    public static WifiInfo getConnectionInfo(WifiManager manager) {
        // The fallback here and in getServiceState is null, unlike the list and object defaults
        // used elsewhere, so callers should expect null.
        return call("WM#G_CON_INFO", null, manager::getConnectionInfo);
    }

    public static ServiceState getServiceState(TelephonyManager manager) {
        return call("TM#G_SER_STATE", null, manager::getServiceState);
    }

    public static List<CellInfo> getAllCellInfo(TelephonyManager manager) {
        // The empty ArrayList fallback is built anew on each call.
        List<CellInfo> cellInfo = call("TM#G_ALL_CI", new ArrayList<>(), manager::getAllCellInfo);
        // Written on every call before returning, with the value this call got back; volatile so
        // readers on other threads see the latest list.
        lastCellLInfo = cellInfo;
        return cellInfo;
    }

    public static CellLocation getCellLocation(TelephonyManager manager) {
        return call("TM#G_CELL_LOC", DefaultReturnValue.getsDefaultCellLocation(), manager::getCellLocation);
    }

    public static Location getLastKnownLocation(LocationManager manager, String provider) {
        return call("LM#G_LAST_KL", DefaultReturnValue.getsDefaultLocation(), () -> manager.getLastKnownLocation(provider));
    }

    public static int getCid(CellIdentityGsm identity) {
        // The four cell identity getters share -1 as the int fallback, each with its own key for
        // GSM, CDMA, LTE and WCDMA.
        return call("CIG#G_CID", -1, identity::getCid);
    }

    public static int getBaseStationId(CellIdentityCdma identity) {
        return call("CIC#G_BASE_STAT_ID", -1, identity::getBasestationId);
    }

    public static int getCellCid(CellIdentityLte identity) {
        return call("CIL#G_CI", -1, identity::getCi);
    }

    public static int getCellCid(CellIdentityWcdma identity) {
        return call("CIW#G_CID", -1, identity::getCid);
    }

    public static void listen(TelephonyManager manager, PhoneStateListener listener, int events) {
        // LISTEN_NONE unregisters a listener, so it is let through without asking; any other event
        // mask needs TM#LISTEN allowed, otherwise the listener is not registered.
        if (events == PhoneStateListener.LISTEN_NONE || allowed("TM#LISTEN")) {
            manager.listen(listener, events);
        }
    }

    public static void requestCellInfoUpdate(TelephonyManager manager, Executor executor,
            TelephonyManager.CellInfoCallback callback) {
        if (allowed("TM#REQ_CI_UP")) {
            manager.requestCellInfoUpdate(executor, callback);
        }
    }

    public static NetworkScan requestNetworkScan(TelephonyManager manager, NetworkScanRequest request, Executor executor,
            TelephonyScanManager.NetworkScanCallback callback) {
        // When banned no scan starts and null takes the place of the NetworkScan handle.
        return allowed("TM#REQ_NET_SC") ? manager.requestNetworkScan(request, executor, callback) : null;
    }

    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance,
            LocationListener listener) {
        // Each requestLocationUpdates overload has its own key, so rules can allow one form and
        // ban another; a banned request leaves the listener or PendingIntent without updates from
        // it.
        if (allowed("LM#REQ_LOC_UP#SLFL")) {
            manager.requestLocationUpdates(provider, minTime, minDistance, listener);
        }
    }

    public static void requestLocationUpdates(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            LocationListener listener, Looper looper) {
        if (allowed("LM#REQ_LOC_UP#LFCLL")) {
            manager.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
        }
    }

    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance,
            PendingIntent intent) {
        if (allowed("LM#REQ_LOC_UP#SLFP")) {
            manager.requestLocationUpdates(provider, minTime, minDistance, intent);
        }
    }

    public static void requestLocationUpdates(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            PendingIntent intent) {
        if (allowed("LM#REQ_LOC_UP#LFCP")) {
            manager.requestLocationUpdates(minTime, minDistance, criteria, intent);
        }
    }

    public static void requestSingleUpdate(LocationManager manager, String provider, LocationListener listener, Looper looper) {
        // The requestSingleUpdate overloads are likewise keyed one by one and simply return when
        // banned.
        if (allowed("LM#REQ_SIN_UP#SLL")) {
            manager.requestSingleUpdate(provider, listener, looper);
        }
    }

    public static void requestSingleUpdate(LocationManager manager, Criteria criteria, LocationListener listener, Looper looper) {
        if (allowed("LM#REQ_SIN_UP#CLL")) {
            manager.requestSingleUpdate(criteria, listener, looper);
        }
    }

    public static void requestSingleUpdate(LocationManager manager, String provider, PendingIntent intent) {
        if (allowed("LM#REQ_SIN_UP#SP")) {
            manager.requestSingleUpdate(provider, intent);
        }
    }

    public static void requestSingleUpdate(LocationManager manager, Criteria criteria, PendingIntent intent) {
        if (allowed("LM#REQ_SIN_UP#CP")) {
            manager.requestSingleUpdate(criteria, intent);
        }
    }

    public static boolean startDiscovery(BluetoothAdapter adapter) {
        // The && short-circuits: when banned, discovery is not started and false is returned, the
        // same value the adapter gives when it fails to start.
        return allowed("BA#STRT_DISC") && adapter.startDiscovery();
    }

    public static boolean startLeScan(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback callback) {
        return allowed("BA#STRT_LE_SC") && adapter.startLeScan(callback);
    }

    public static boolean startLeScan(BluetoothAdapter adapter, UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        // Both startLeScan overloads share the BA#STRT_LE_SC key, so one rule covers them.
        return allowed("BA#STRT_LE_SC") && adapter.startLeScan(serviceUuids, callback);
    }

    public static void startScan(BluetoothLeScanner scanner, ScanCallback callback) {
        // All three startScan overloads share BLS#STRT_SC; the two void ones return without
        // scanning when banned, so their callback gets no results.
        if (allowed("BLS#STRT_SC")) {
            scanner.startScan(callback);
        }
    }

    public static void startScan(BluetoothLeScanner scanner, List<ScanFilter> filters, ScanSettings settings,
            ScanCallback callback) {
        if (allowed("BLS#STRT_SC")) {
            scanner.startScan(filters, settings, callback);
        }
    }

    /**
     * A banned scan answers SCAN_FAILED_INTERNAL_ERROR.
     */
    public static int startScan(BluetoothLeScanner scanner, List<ScanFilter> filters, ScanSettings settings,
            PendingIntent callbackIntent) {
        // When allowed, the scanner's own status code is passed back unchanged.
        return allowed("BLS#STRT_SC") ? scanner.startScan(filters, settings, callbackIntent)
                : ScanCallback.SCAN_FAILED_INTERNAL_ERROR;
    }
}
