/*
 * Remembers, for each Wi-Fi network, the address and port of the device last connected, in private
 * shared preferences. The process-wide singleton must be given a Context through init before use;
 * until then both lookup and store do nothing. Each key combines the current network's SSID with
 * its BSSID as matched in the scan results, so a stored device is recalled only on a network
 * giving the same key. Values are stored as "ip_port" text and parsed back into a DeviceInfo.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.List;

public class ConnectManager {
    private static final String TAG = "ConnectManager";
    private static final String PREF_NAME = "pref_last_connected_device";
    private static volatile ConnectManager mInstance;
    private SharedPreferences mPreference;
    private WifiManager mWifiManager;

    private ConnectManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check keeps two racing threads from creating two managers.
     */
    public static ConnectManager getInstance() {
        if (mInstance == null) {
            synchronized (ConnectManager.class) {
                if (mInstance == null) {
                    mInstance = new ConnectManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // A null context leaves both fields unset, so later lookups return null and stores are
        // skipped.
        if (context != null) {
            mPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            mWifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
        }
    }

    /**
     * Builds the preferences key as SSID + "_" + BSSID, for example "Home_aa:bb:cc:dd:ee:ff"; each
     * part keeps its starting value when Wi-Fi is off, the lookups throw, or no match is found.
     */
    private String getWifiRouterSSIDAndMac() {
        String routerSSID = "unknown";
        String routerMac = "00:00:00:00:00:00";

        if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
            List<ScanResult> scanResults = null;
            WifiInfo wifiInfo = null;
            try {
                scanResults = NetworkMonitor.getScanResults(mWifiManager);
                wifiInfo =
                        LocationMonitor.getConnectionInfo(mWifiManager);
            } catch (Exception e) {
                ICLog.e(TAG, "getWifiRouterSSIDAndMac fail: " + e.getMessage());
            }
            // The BSSID is used only if the same string also appears among the current scan
            // results.
            if (scanResults != null && wifiInfo != null) {
                if (NetworkMonitor.getSSID(wifiInfo) != null) {
                    // Strips the quotes Android puts around UTF-8 SSIDs, so "\"Home\"" becomes
                    // Home.
                    routerSSID = NetworkMonitor.getSSID(wifiInfo).replace("\"", "")
                            .replace("\"", "");
                }

                String currentBssid = NetworkMonitor.getBSSID(wifiInfo);
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult sr = scanResults.get(i);
                    if (currentBssid != null && currentBssid.equals(sr.BSSID)) {
                        routerMac = sr.BSSID;
                        break;
                    }
                }
            }
        }

        return routerSSID + "_" + routerMac;
    }

    /**
     * Returns null when init was not called with a context or nothing is stored under the current
     * network's key.
     */
    public DeviceInfo getLastConnectedDevice() {
        if (mPreference != null) {
            String key = getWifiRouterSSIDAndMac();
            String deviceStr = mPreference.getString(key, "");
            if (!TextUtils.isEmpty(deviceStr)) {
                String[] deviceInfo = deviceStr.split("_");
                DeviceInfo device = new DeviceInfo();
                device.ipAddr = deviceInfo[0];
                device.port = Integer.parseInt(deviceInfo[1]);
                device.source = 2;
                return device;
            }
        }
        return null;
    }

    /**
     * Overwrites any device stored earlier under the same network key; apply writes in the
     * background, so the call does not wait for disk.
     */
    public void setLastConnectedDevice(DeviceInfo lastConnectedDevice) {
        if (mPreference != null) {
            String key = getWifiRouterSSIDAndMac();
            String value = lastConnectedDevice.ipAddr + "_" + lastConnectedDevice.port;
            ICLog.i(TAG, "setLastConnectedDevice router: " + key + ", device: " + value);
            SharedPreferences.Editor editor = mPreference.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
