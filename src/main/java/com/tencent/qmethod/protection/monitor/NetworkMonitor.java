/*
 * Wraps Wi-Fi and network-interface queries so that each one is reported under "privacy_p_network"
 * before it runs. Unlike the location wrappers, nothing here checks the foreground state or
 * withholds a call. The BSSID, SSID, interface list, scan results and scan start always log the
 * call and delegate to the pandoraex NetworkMonitor. The two MAC-address methods instead answer
 * from Pandora rather than from the system object passed in.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.mobileqq.Pandora.Pandora;
import com.tencent.qmethod.protection.api.PrivacyProtection;
import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.PLog;
import com.tencent.qmethod.protection.core.Utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class NetworkMonitor {

    public static final String TAG = "NetworkMonitor";
    private static final String SYSTEM_CALL_NETWORK = "call system api:Network.";

    public static String getBSSID(WifiInfo wifiInfo) {
        // Reported without a foreground parameter; there is no path that withholds the call.
        MonitorReporter.onMonitorMethod("privacy_p_network", "getBSSID()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_NETWORK + "getBSSID()");
        return com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getBSSID(wifiInfo);
    }

    /**
     * Returns the MAC address cached by Pandora instead of reading the interface.
     */
    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        MonitorReporter.onMonitorMethod("privacy_p_network", "getHardwareAddress()");
        // Pre-filled with six zero bytes so that if reading or converting the MAC throws, the
        // exception is logged and a six-byte array is still returned instead of propagating.
        byte[] hardwareAddress = new byte[6];
        try {
            // The MAC string comes from Pandora for the application context, and
            // Utils.convertMacStringToHex turns it into bytes; no system call is logged on this
            // path.
            String localPadnoraMac = Pandora.getRealMac(PrivacyProtection.getApplicationContext());
            hardwareAddress = Utils.convertMacStringToHex(localPadnoraMac);
        } catch (Exception e) {
            PLog.e(TAG, "getHardwareAddress exception:", e);
        }
        return hardwareAddress;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(WifiInfo wifiInfo) {
        MonitorReporter.onMonitorMethod("privacy_p_network", "getMacAddress()");

        // The returned string comes from Pandora.getMac for the application context rather than
        // from wifiInfo, and no system call is logged.
        return Pandora.getMac(PrivacyProtection.getApplicationContext());
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        MonitorReporter.onMonitorMethod("privacy_p_network", "getNetworkInterfaces()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_NETWORK + "getNetworkInterfaces()");
        return com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getNetworkInterfaces();
    }

    public static String getSSID(WifiInfo wifiInfo) {
        MonitorReporter.onMonitorMethod("privacy_p_network", "getSSID()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_NETWORK + "getSSID()");
        return com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(wifiInfo);
    }

    public static List<ScanResult> getScanResults(WifiManager wifiManager) {
        MonitorReporter.onMonitorMethod("privacy_p_network", "getScanResults()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_NETWORK + "getScanResults()");
        return com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getScanResults(wifiManager);
    }

    public static boolean startScan(WifiManager wifiManager) {
        MonitorReporter.onMonitorMethod("privacy_p_network", "startScan()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_NETWORK + "startScan()");
        return com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.startScan(wifiManager);
    }

}
