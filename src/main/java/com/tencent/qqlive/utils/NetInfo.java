package com.tencent.qqlive.utils;

import android.net.NetworkInfo;

/**
 * The network state that AppNetworkUtils reads: access point, wifi names, operator and type.
 */
public class NetInfo {
    public APN apn = APN.UN_DETECT;
    public String ssid;
    public String bssid;
    public boolean isWap;
    public String networkOperator;
    public int networkType;
    public NetworkInfo networkInfo;
}
