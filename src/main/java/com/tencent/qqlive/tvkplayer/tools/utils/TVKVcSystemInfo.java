/*
 * Classifies the device's active network into one of six codes, NETWORK_NONE through
 * NETWORK_ETHERNET. Wi-Fi and Ethernet are identified by their connection type; any other
 * connected type is graded by its mobile subtype in getMobileGeneration.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Device facts the player reports.
 */
public class TVKVcSystemInfo {

    /**
     * These codes are what getNetWorkType returns. Note that Ethernet is 5 here, while
     * NetworkUtils2.getNetworkClass uses 5 for NR.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_ETHERNET = 5;

    /** The active network: NETWORK_NONE, NETWORK_WIFI, NETWORK_ETHERNET or the mobile generation. */
    public static int getNetWorkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        // Any failure, such as a missing permission, reports NETWORK_NONE instead of throwing.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return NETWORK_ETHERNET;
                default:
                    // Every other connected type reaches this branch, not only mobile, and is
                    // graded by its subtype.
                    return getMobileGeneration(info.getSubtype());
            }
        } catch (Throwable e) {
            return NETWORK_NONE;
        }
    }

    /**
     * NR is grouped with LTE as NETWORK_4G, because there is no 5G constant. Unlisted subtypes,
     * including 0 (unknown), give NETWORK_3G.
     */
    private static int getMobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return NETWORK_3G;
        }
    }
}
