package com.tencent.qqlivekid.net;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

/**
 * The current network state for pages and services, read through NetworkUtil.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkActive();
    }

    public static boolean isConnected() {
        return NetworkUtil.isNetworkActive();
    }

    public static boolean isWifiNetwork() {
        return NetworkUtil.isWifi();
    }

    public static boolean isMobileNetwork() {
        return NetworkUtil.isMobileNetwork(QQLiveKidApplication.getAppContext());
    }

    public static APN getApn() {
        return NetworkUtil.getApn();
    }

    /**
     * The access point of the current network, e.g. WIFI, ETHERNET or NO_NETWORK.
     */
    public static APN getNetworkType() {
        return NetworkUtil.getApn();
    }
}
