/*
 * Reports whether a network is connected, names a network type value, and reads the Wi-Fi and
 * Ethernet MAC addresses. Both MAC getters go through getMacAddress on a named interface. The
 * Wi-Fi one falls back to WifiManager when that returns an empty string. Errors are caught
 * throughout and give false or an empty string.
 */
package com.lanvenex.aiagent.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

/**
 * Network state and MAC addresses of the device.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Any Throwable, such as a SecurityException when the network-state permission is missing,
        // counts as not connected.
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /** The name of a NetworkType.NET_VALUE_* value. */
    public static String translateNetworkType(int networkType) {
        switch (networkType) {
            case NetworkType.NET_VALUE_NO_NETWORK:
                return NetworkType.NET_TYPE_NO_NETWORK;
            case NetworkType.NET_VALUE_ETHERNET:
                return NetworkType.NET_TYPE_ETHERNET;
            case NetworkType.NET_VALUE_WIFI:
                return NetworkType.NET_TYPE_WIFI;
            case NetworkType.NET_VALUE_2G:
                return NetworkType.NET_TYPE_2G;
            case NetworkType.NET_VALUE_3G:
                return NetworkType.NET_TYPE_3G;
            case NetworkType.NET_VALUE_LTE_4G:
                return NetworkType.NET_TYPE_LTE;
            // Any value not listed maps to the unknown name.
            default:
                return NetworkType.NET_TYPE_UNKNOWN;
        }
    }

    /** The MAC of the Wi-Fi interface, or "" when it can't be read. */
    public static String getWifiMacAddress(Context context) {
        String mac = getMacAddress("wlan0");
        // The fallback runs only when wlan0 gave nothing, and whatever WifiManager returns is used
        // as is, without reformatting.
        if (mac.isEmpty() && context != null) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null && info.getMacAddress() != null) {
                    mac = info.getMacAddress();
                }
            } catch (Throwable ignored) {
            }
        }
        return mac;
    }

    /** The MAC of the Ethernet interface, or "" when it can't be read. */
    public static String getEthernetMacAddress() {
        return getMacAddress("eth0");
    }

    private static String getMacAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            // A missing interface, or one without a hardware address, gives an empty string.
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xFF yields a value from 0 to 255, so bytes 0x0A and 0xFF read as 0a:ff; a
                // colon goes before every byte except the first.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
