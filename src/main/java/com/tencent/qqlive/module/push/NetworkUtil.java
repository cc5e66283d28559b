/*
 * Works out what kind of network the device is on right now and reduces it to an APN value or a
 * coarse int type. getNetInfo asks ConnectivityManager for the active network: if there is none
 * the result is NO_NETWORK, Wi-Fi becomes WIFI and also records the BSSID and SSID, and Ethernet
 * becomes ETHERNET. Anything else goes to getMobileNetInfo, which picks an APN from the SIM
 * operator code, the radio type and whether a default proxy is set. A fresh NetInfo is built on
 * every call, so no state is kept between calls.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

class NetworkUtil {

    /**
     * The NETWORKTYPE_* values are what getNetWorkType returns.
     */
    public static final int NETWORKTYPE_INVALID = 0;
    public static final int NETWORKTYPE_2G      = 2;
    public static final int NETWORKTYPE_3G_PLUS = 3;
    public static final int NETWORKTYPE_UN_KNOW = -1;
    public static final int NETWORKTYPE_WAP     = 1;
    public static final int NETWORKTYPE_WIFI    = 4;
    /**
     * The OPERATOR_* codes are returned only by getSimOperator and are used to choose a branch in
     * getMobileNetInfo.
     */
    static final        int OPERATOR_CHINA_MOBILE  = 0;
    static final        int OPERATOR_CHINA_TELECOM = 2;
    static final        int OPERATOR_CHINA_UNICOM  = 1;
    static final        int OPERATOR_UNKNOWN       = -1;
    private static final String TAG = "NetworkUtil";

    /**
     * Runs the full detection each time and keeps only the APN.
     */
    static APN getApn(Context context) {
        return getNetInfo(context).apn;
    }

    /**
     * Fills the operator code, radio type and WAP flag into the given netInfo and sets its apn. In
     * each operator and radio branch, the WAP flag picks between a pair of APNs, such as CMWAP or
     * CMNET.
     */
    private static NetInfo getMobileNetInfo(Context context, NetInfo netInfo) {
        APN apn;
        boolean isWap = isWap();
        netInfo.isWap = isWap;

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        netInfo.networkOperator = telephonyManager.getNetworkOperator();
        netInfo.networkType = telephonyManager.getNetworkType();
        // LTE is checked before the operator code, so any operator on LTE, including an unknown
        // one, yields LTE.
        if (netInfo.networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            netInfo.apn = APN.LTE;
            return netInfo;
        }

        switch (getSimOperator(netInfo.networkOperator)) {
            case OPERATOR_CHINA_MOBILE:
                switch (netInfo.networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isWap) {
                            apn = APN.CMWAP;
                        } else {
                            apn = APN.CMNET;
                        }
                        netInfo.apn = apn;
                        break;
                    // UMTS is not listed for OPERATOR_CHINA_MOBILE, so it falls to that operator's
                    // default case.
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isWap) {
                            apn = APN.WAP3G;
                        } else {
                            apn = APN.NET3G;
                        }
                        netInfo.apn = apn;
                        break;
                    default:
                        if (isWap) {
                            apn = APN.UNKNOW_WAP;
                        } else {
                            apn = APN.UNKNOWN;
                        }
                        netInfo.apn = apn;
                        break;
                }
                break;
            case OPERATOR_CHINA_UNICOM:
                switch (netInfo.networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isWap) {
                            apn = APN.UNIWAP;
                        } else {
                            apn = APN.UNINET;
                        }
                        netInfo.apn = apn;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isWap) {
                            apn = APN.WAP3G;
                        } else {
                            apn = APN.NET3G;
                        }
                        netInfo.apn = apn;
                        break;
                    default:
                        if (isWap) {
                            apn = APN.UNKNOW_WAP;
                        } else {
                            apn = APN.UNKNOWN;
                        }
                        netInfo.apn = apn;
                        break;
                }
                break;
            // For OPERATOR_CHINA_TELECOM, only the EVDO radio types give CTWAP or CTNET, and every
            // other radio type gives UNIWAP or UNINET.
            case OPERATOR_CHINA_TELECOM:
                switch (netInfo.networkType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        if (isWap) {
                            apn = APN.CTWAP;
                        } else {
                            apn = APN.CTNET;
                        }
                        netInfo.apn = apn;
                        break;
                    default:
                        if (isWap) {
                            apn = APN.UNIWAP;
                        } else {
                            apn = APN.UNINET;
                        }
                        netInfo.apn = apn;
                        break;
                }
                break;
            // An empty or unlisted operator code ends up here.
            default:
                if (isWap) {
                    apn = APN.UNKNOW_WAP;
                } else {
                    apn = APN.UNKNOWN;
                }
                netInfo.apn = apn;
                break;
        }
        return netInfo;
    }

    /**
     * A failure while querying connectivity is swallowed. In that case networkInfo can still be
     * null, and the code below then sends it to mobile classification.
     */
    private static NetInfo getNetInfo(Context context) {
        NetworkInfo networkInfo = null;
        NetInfo netInfo = new NetInfo();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            netInfo.networkInfo = networkInfo;
            // If there is no active network, or it reports itself unavailable, the method stops
            // early with NO_NETWORK and the other fields keep their defaults.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                netInfo.apn = APN.NO_NETWORK;
                return netInfo;
            }
        } catch (Exception e) {
        }
        // Any error while reading the Wi-Fi connection info is only printed, and apn stays WIFI.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netInfo.apn = APN.WIFI;
            WifiManager wifiManager = (WifiManager) context
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        netInfo.bssid = wifiInfo.getBSSID();
                        netInfo.ssid = wifiInfo.getSSID();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return netInfo;
        } else if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
            return getMobileNetInfo(context, netInfo);
        } else {
            netInfo.apn = APN.ETHERNET;
            return netInfo;
        }
    }

    /**
     * Turns the APN into a coarse int class. isWap() is called again here rather than reusing the
     * flag stored during detection, so a proxy set at this moment turns any mobile APN into
     * NETWORKTYPE_WAP. For example, CMNET with no proxy gives NETWORKTYPE_2G (2), and NET3G with a
     * proxy gives NETWORKTYPE_WAP (1).
     */
    static int getNetWorkType(Context context) {
        APN apn = getApn(context);
        if (apn == APN.WIFI) {
            return NETWORKTYPE_WIFI;
        }
        if (apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP) {
            return isWap() ? NETWORKTYPE_WAP : NETWORKTYPE_2G;
        }
        if (apn == APN.CTWAP || apn == APN.CTNET) {
            return isWap() ? NETWORKTYPE_WAP : NETWORKTYPE_3G_PLUS;
        }
        if (apn == APN.WAP3G || apn == APN.NET3G) {
            return isWap() ? NETWORKTYPE_WAP : NETWORKTYPE_3G_PLUS;
        }
        if (apn == APN.UNKNOWN) {
            return NETWORKTYPE_UN_KNOW;
        }
        if (apn == APN.NO_NETWORK) {
            return NETWORKTYPE_INVALID;
        }
        if (apn == APN.LTE) {
            return isWap() ? NETWORKTYPE_WAP : NETWORKTYPE_3G_PLUS;
        }
        // UN_DETECT, UNKNOW_WAP and ETHERNET have no branch above, so they land here.
        return NETWORKTYPE_UN_KNOW;
    }

    /**
     * Compares the operator string with the fixed codes below by exact match. Null, empty or any
     * other string gives OPERATOR_UNKNOWN.
     */
    private static int getSimOperator(String networkOperator) {
        if (!TextUtils.isEmpty(networkOperator)) {
            if (networkOperator.equals("46000") || networkOperator.equals("46002") || networkOperator.equals("46007")) {
                return OPERATOR_CHINA_MOBILE;
            }
            if (networkOperator.equals("46001")) {
                return OPERATOR_CHINA_UNICOM;
            }
            if (networkOperator.equals("46003")) {
                return OPERATOR_CHINA_TELECOM;
            }
        }
        return OPERATOR_UNKNOWN;
    }

    /**
     * True for every result except NO_NETWORK, including UNKNOWN and UN_DETECT.
     */
    static boolean isNetworkActive(Context context) {
        return getApn(context) != APN.NO_NETWORK;
    }

    /**
     * A non-empty system default proxy host is taken to mean a WAP connection.
     */
    private static boolean isWap() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    /**
     * getIntValue and valueOf both rely on declaration order, so inserting or reordering constants
     * changes the byte values that map to each APN.
     */
    public enum APN {
        UN_DETECT,
        WIFI,
        CMWAP,
        CMNET,
        UNIWAP,
        UNINET,
        WAP3G,
        NET3G,
        CTWAP,
        CTNET,
        UNKNOWN,
        UNKNOW_WAP,
        NO_NETWORK,
        LTE,
        ETHERNET;

        public byte getIntValue() {
            return (byte) ordinal();
        }

        /**
         * Reverses getIntValue by using the byte as an index. For example, 1 gives WIFI, while -1
         * or 15 (with 15 constants, index 15 is out of range) gives UNKNOWN.
         */
        public static APN valueOf(byte value) {
            return (value < 0 || value >= values().length) ? UNKNOWN : values()[value];
        }
    }

    /**
     * Holds the result of one detection pass. getApn reads only its apn field.
     */
    private static class NetInfo {
        public APN         apn;
        public String      bssid;
        public boolean     isWap;
        public NetworkInfo networkInfo;
        public String      networkOperator;
        public int         networkType;
        public String      ssid;

        /**
         * Defaults that remain whenever detection returns before filling a field, such as a
         * NetInfo for NO_NETWORK.
         */
        private NetInfo() {
            this.apn = APN.UN_DETECT;
            this.networkOperator = "";
            this.networkType = -1;
            this.isWap = false;
            this.bssid = "";
            this.ssid = "";
        }
    }
}
