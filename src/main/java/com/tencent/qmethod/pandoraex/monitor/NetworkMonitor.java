/*
 * Splits network reads into two groups. Type, subtype, IP, DHCP, transport and similar reads call
 * the system directly, while SSID, BSSID, MAC, Wi-Fi scan results, configured networks, hardware
 * addresses and the interface list go through ApiCallEngine under the "network" module with a
 * fallback, and starting a Wi-Fi scan is gated. The two NetworkInterface readers run a system call
 * that throws a checked SocketException inside the engine's lambda, which can't throw it, so they
 * park it in a one-slot array and rethrow it after the engine returns.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.annotation.SuppressLint;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.api.DefaultReturnValue;
import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Network state and identifiers; the identifying ones are read under the rules of the "network"
 * module.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class NetworkMonitor {
    private static final String MODULE = "network";

    private static <T> T call(String api, T defaultValue, ApiCallEngine.SystemCall<T> systemCall) {
        return ApiCallEngine.callSystemApi(MODULE, api, defaultValue, systemCall, ApiCallEngine.VALUE_STRATEGIES);
    }

    // This method and those down to getDhcpInfo are plain pass-throughs with no engine check.
    public static int getType(NetworkInfo info) {
        return info.getType();
    }

    public static int getSubtype(NetworkInfo info) {
        return info.getSubtype();
    }

    public static String getTypeName(NetworkInfo info) {
        return info.getTypeName();
    }

    public static String netGetExInfo(NetworkInfo info) {
        return info.getExtraInfo();
    }

    public static boolean hasTransport(NetworkCapabilities capabilities, int transportType) {
        return capabilities.hasTransport(transportType);
    }

    public static int getNetworkType(TelephonyManager manager) {
        return manager.getNetworkType();
    }

    public static int getIpAddress(WifiInfo info) {
        return info.getIpAddress();
    }

    public static DhcpInfo getDhcpInfo(WifiManager manager) {
        return manager.getDhcpInfo();
    }

    public static String getSSID(WifiInfo info) {
        // SSID and BSSID fall back to an empty string; the MAC address uses DefaultReturnValue.
        return call("WI#G_SSID", "", info::getSSID);
    }

    public static String getBSSID(WifiInfo info) {
        return call("WI#G_BSSID", "", info::getBSSID);
    }

    public static String getMacAddress(WifiInfo info) {
        return call("WI#G_MA_ADDR", DefaultReturnValue.getsDefaultMac(), info::getMacAddress);
    }

    public static List<ScanResult> getScanResults(WifiManager manager) {
        return call("WM#G_SC_RES", new ArrayList<>(), manager::getScanResults);
    }

    public static boolean startScan(WifiManager manager) {
        // Gated like the location scans: when banned, no scan is started and false is returned.
        return ApiCallEngine.isActionAllowed(MODULE, "WM#STRT_SC") && manager.startScan();
    }

    public static List<WifiConfiguration> getConfigureNetworks(WifiManager manager) {
        return call("WM#G_CON_NET", new ArrayList<>(), manager::getConfiguredNetworks);
    }

    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        // The lambda given to the engine can't throw SocketException, so the exception is stored
        // in this slot and rethrown below.
        SocketException[] error = new SocketException[1];
        byte[] address = call("NI#G_HW_ADDR", DefaultReturnValue.getsDefaultHardwareAddress(), () -> {
            try {
                return networkInterface.getHardwareAddress();
            } catch (SocketException e) {
                error[0] = e;
                // null is returned only after the error is stored, and the rethrow below keeps
                // that null from reaching the caller.
                return null;
            }
        });
        // Checked after the engine returns, so a system failure reaches the caller as the same
        // SocketException; when the lambda did not fail, the engine's result is returned.
        if (error[0] != null) {
            throw error[0];
        }
        return address;
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        SocketException[] error = new SocketException[1];
        // The enumeration is copied into a list inside the lambda so the engine works with a List,
        // matching the empty ArrayList fallback; a null enumeration becomes null.
        List<NetworkInterface> interfaces = call("NI#G_NET_INT", new ArrayList<>(), () -> {
            try {
                Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
                return all == null ? null : Collections.list(all);
            } catch (SocketException e) {
                error[0] = e;
                return null;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        // Wrapped back into a fresh Enumeration to keep getNetworkInterfaces' return type; null
        // passes through as null.
        return interfaces == null ? null : Collections.enumeration(interfaces);
    }

    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }
}
