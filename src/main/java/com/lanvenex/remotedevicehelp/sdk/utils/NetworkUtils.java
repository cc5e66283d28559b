/*
 * Reads this device's network state from ConnectivityManager, WifiManager and the network
 * interfaces. Every Wi-Fi fact goes through getWifiInfo, which returns null unless the active
 * network is a connected Wi-Fi network. On mobile or Ethernet, therefore, the SSID and BSSID read
 * as "" and getIpAddress falls back to scanning the interfaces. isWifiApEnabled and getNetworkType
 * ask the system directly.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts for LAN device discovery: this device's address, the Wi-Fi it is on, and
 * whether it hosts a hotspot.
 */
public class NetworkUtils {

    /**
     * This device's first IPv4 address on a non-loopback interface that is up; "" when none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are visited in the order the system lists them, and the first match wins.
            // With several interfaces up, that order decides the result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also the result when listing the interfaces throws, because the catch ends the
        // scan.
        return "";
    }

    /**
     * The Wi-Fi address when Wi-Fi is connected, else the first local IPv4 address.
     */
    public static String getIpAddress(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        // A zero address counts as no address and falls back to the interface scan.
        if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
            int ip = wifiInfo.getIpAddress();
            // WifiInfo keeps the first octet in the low byte, so 0x0101A8C0 reads as 192.168.1.1.
            // Each term shifts first and then masks, because >> binds tighter than &.
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
        return getLocalIpAddress();
    }

    public static String getWifiSsid(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        // Every double quote is removed, including any inside the name itself.
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * Returns the same result as getWifiSsid.
     */
    public static String getWifiSSID(Context context) {
        return getWifiSsid(context);
    }

    public static String getWifiBSSID(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        return wifiInfo == null || wifiInfo.getBSSID() == null ? "" : wifiInfo.getBSSID();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Only a connected Wi-Fi active network counts. An active mobile or Ethernet network gives
        // false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether this device hosts a Wi-Fi hotspot (asked through the hidden isWifiApEnabled).
     */
    public static boolean isWifiApEnabled(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing method, a refused call or a null result each lands in the catch and gives
            // false; a null result fails when it is unboxed.
            Method method = WifiManager.class.getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The active network's type name (such as "WIFI"), or "NONE" without one.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Returns the system's type name, such as "WIFI" or "MOBILE".
        return networkInfo == null ? "NONE" : networkInfo.getTypeName();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static WifiInfo getWifiInfo(Context context) {
        // Returning null here makes every Wi-Fi getter report empty or fall back whenever Wi-Fi is
        // not the connected active network.
        if (!isWifiConnected(context)) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
