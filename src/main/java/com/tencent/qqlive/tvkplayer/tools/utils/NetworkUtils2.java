/*
 * Reports connectivity, Wi-Fi and carrier details for the player. The private helpers query
 * ConnectivityManager, WifiManager and TelephonyManager. They turn a failing system service,
 * including a missing permission, into null or an empty string, so the public methods return 0,
 * false or "" instead of throwing. A null context gives those same empty results.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Map;

/**
 * Network facts the player reports.
 */
public class NetworkUtils2 {

    /**
     * Catching Throwable covers a SecurityException when the network state permission is missing,
     * as well as a failing system service.
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Connected means the active network is usable right now, not merely available to connect.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Same values as TVKVcSystemInfo.getNetWorkType. */
    public static int getNetworkType(Context context) {
        return TVKVcSystemInfo.getNetWorkType(context);
    }

    /** 0 no network, 1 Wi-Fi or wired, 2 2G, 3 3G, 4 4G, 5 5G. */
    public static int getNetworkClass(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * Uses the application context to obtain WifiManager, so an Activity context is not passed to
     * the Wi-Fi service.
     */
    private static WifiInfo wifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getSsid(Context context) {
        WifiInfo info = context == null ? null : wifiInfo(context);
        // The SSID is returned exactly as the platform gives it, with no stripping of surrounding
        // quotes.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getBssid(Context context) {
        WifiInfo info = context == null ? null : wifiInfo(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /** The device's MAC address; Android hides it from apps, so "". */
    public static String getMac(Context context) {
        return "";
    }

    /**
     * getNetworkOperator gives the MCC followed by the MNC as digits. It can be "" when there is
     * no registered network, and then getMcc and getMnc both give 0.
     */
    private static String operator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Mobile country code of the network operator, or 0. */
    public static int getMcc(Context context) {
        // For an operator string "12345", the first three characters "123" give 123. A string
        // shorter than three characters gives 0.
        String operator = context == null ? "" : operator(context);
        return operator.length() >= 3 ? parseInt(operator.substring(0, 3)) : 0;
    }

    /** Mobile network code of the network operator, or 0. */
    public static int getMnc(Context context) {
        // For "12345", the rest "45" gives 45. With exactly three characters there is no MNC, so
        // the result is 0. Leading zeros are lost, so "01" becomes 1.
        String operator = context == null ? "" : operator(context);
        return operator.length() > 3 ? parseInt(operator.substring(3)) : 0;
    }

    /** Whether an http response's headers say its body is gzip-compressed. */
    public static boolean isCompressed(Map<String, List<String>> headers) {
        if (headers == null) {
            return false;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // The comparison ignores case, so content-encoding also matches. The null key that
            // HttpURLConnection uses for its status line never matches.
            if ("Content-Encoding".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                for (String value : entry.getValue()) {
                    // This is a substring test, so a value such as "x-gzip" or a list like "gzip,
                    // br" also counts as compressed.
                    if (value != null && value.toLowerCase().contains("gzip")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any non-numeric text gives 0, the same result as a missing operator.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
