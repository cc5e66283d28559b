/*
 * Describes network kinds in three ways (string names, small int values and allow bit flags) and
 * converts between them, so callers can test the live network against a configured set of allowed
 * kinds. getCurrentNetworkType asks ConnectivityManager directly on each call and
 * translateNetworkTypeValue turns the name into a value. translateAllowNetType then turns the
 * value into its single bit, and allowCurrentNetworkType ANDs that bit with a caller's mask, which
 * parseAllowNetType can build from a comma list of codes.
 */
package com.lanvenex.aiagent.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

public class NetworkType {

    /**
     * 未知网络
     */
    public static final int NET_VALUE_UNKNOWN = 0;

    /**
     * 无连接
     */
    public static final int NET_VALUE_NO_NETWORK = 1;

    /**
     * 以太网
     */
    public static final int NET_VALUE_ETHERNET = 2;
    /**
     * WIFI
     */
    public static final int NET_VALUE_WIFI = 3;
    /**
     * 2G
     */
    public static final int NET_VALUE_2G = 4;
    /**
     * 3G
     */
    public static final int NET_VALUE_3G = 5;
    /**
     * LTE
     */
    public static final int NET_VALUE_LTE_4G = 6;

    /**
     * Unknown network
     */
    public static final String NET_TYPE_UNKNOWN = "UNKNOWN";

    /**
     * No network
     */
    public static final String NET_TYPE_NO_NETWORK = "NONETWORK";

    /**
     * ethernet network
     */
    public static final String NET_TYPE_ETHERNET = "ETHERNET";

    /**
     * Wifi network
     */
    public static final String NET_TYPE_WIFI = "WIFI";

    /**
     * 2G network
     */
    public static final String NET_TYPE_2G = "2G";

    /**
     * 3G network
     */
    public static final String NET_TYPE_3G = "3G";

    /**
     * Lte
     */
    public static final String NET_TYPE_LTE = "LTE";

    /**
     * 不允许任何网络
     */
    public static final int ALLOW_NONE = 0X0;

    /**
     * 未知网络
     */
    public static final int ALLOW_UNKNOWN = 0X1;

    /**
     * 无连接
     */
    public static final int ALLOW_NO_NETWORK = 0X2;

    /**
     * 以太网
     */
    public static final int ALLOW_ETHERNET = 0x4;

    /**
     * 除无连接外的任何网络
     */
    public static final int ALLOW_ANY = 125;

    /**
     * Each allow bit is 1 shifted by the matching NET_VALUE, so Wi-Fi's value 3 gives 0x8 and
     * LTE's value 6 gives 0x40. ALLOW_ANY 125 (0x7D) is every bit except 0x2 for no network, and
     * ALLOW_ALL 0x7F sets all seven.
     */
    public static final int ALLOW_WIFI = 0x8;

    public static final int ALLOW_2G = 0X10;

    public static final int ALLOW_3G = 0X20;

    public static final int ALLOW_LTE_4G = 0X40;

    /**
     * 移动网络
     */
    public static final int ALLOW_MOBILE = (ALLOW_2G | ALLOW_3G | ALLOW_LTE_4G);

    /**
     * 任何状态都可以通过
     */
    public static final int ALLOW_ALL = 0X7F;

    /**
     * Example: on Wi-Fi the chain gives "WIFI", then 3, then 0x8. With flag ALLOW_MOBILE (0x70)
     * the AND is 0 and it returns false; with ALLOW_ANY it returns true.
     */
    public static boolean allowCurrentNetworkType(Context context, int flag) {
        return (translateAllowNetType(getCurrentNetworkTypeValue(context)) & flag) != 0;
    }


    /**
     * Get the current active network type.
     *
     * @param context
     * @return the current active network type.
     */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_WIFI) {
                return NET_TYPE_WIFI;
            } else if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_MOBILE) {
                // TD-SCDMA is matched by subtype name before the numeric table and forced to 3G;
                // translateMobileType has no case for that subtype and would give UNKNOWN.
                if ("TD-SCDMA".equals(activeNetworkInfo.getSubtypeName())) {
                    return NET_TYPE_3G;
                }
                return translateMobileType(NetworkMonitor.getSubtype(activeNetworkInfo));
            } else if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_ETHERNET) {
                // Unlike NetworkManager's cached type name, this method reports Ethernet as
                // ETHERNET.
                return NET_TYPE_ETHERNET;
            } else {
                return NET_TYPE_UNKNOWN;
            }
        } else {
            return NET_TYPE_NO_NETWORK;
        }
    }

    /**
     * Queries the system afresh on each call, with no caching or throttle.
     */
    public static int getCurrentNetworkTypeValue(Context context) {
        return translateNetworkTypeValue(getCurrentNetworkType(context));
    }

    /**
     * Example: value " 1, 3 ,x" with flag 0 gives 0x8 | 0x20 = 0x28. The "x" entry throws
     * NumberFormatException, which is printed and skipped, and codes outside 1 to 4 add nothing.
     * These codes differ from NET_VALUE: 2 means LTE and 4 means 2G. A null or empty value returns
     * the flag unchanged.
     */
    public static int parseAllowNetType(String value, int flag) {
        if (!TextUtils.isEmpty(value)) {
            // Empty pieces between commas fail parsing and are skipped like any other non-number.
            String[] netTypeStringArray = value.split(",");
            for (String netTypeString : netTypeStringArray) {
                netTypeString = netTypeString.trim();
                try {
                    int netType = Integer.parseInt(netTypeString);
                    switch (netType) {
                        case 1:
                            flag |= ALLOW_WIFI;
                            break;
                        case 2:
                            flag |= ALLOW_LTE_4G;
                            break;
                        case 3:
                            flag |= ALLOW_3G;
                            break;
                        case 4:
                            flag |= ALLOW_2G;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Null and any unrecognised string both fall to NET_VALUE_UNKNOWN (0), the same result as
     * "UNKNOWN".
     */
    public static int translateNetworkTypeValue(String networkType) {
        if (TextUtils.equals(networkType, NET_TYPE_WIFI)) {
            return NET_VALUE_WIFI;
        }
        if (TextUtils.equals(networkType, NET_TYPE_ETHERNET)) {
            return NET_VALUE_ETHERNET;
        }
        if (TextUtils.equals(networkType, NET_TYPE_LTE)) {
            return NET_VALUE_LTE_4G;
        }
        if (TextUtils.equals(networkType, NET_TYPE_3G)) {
            return NET_VALUE_3G;
        }

        if (TextUtils.equals(networkType, NET_TYPE_2G)) {
            return NET_VALUE_2G;
        }

        if (TextUtils.equals(networkType, NET_TYPE_NO_NETWORK)) {
            return NET_VALUE_NO_NETWORK;
        }

        if (TextUtils.equals(networkType, NET_TYPE_UNKNOWN)) {
            return NET_VALUE_UNKNOWN;
        }

        return NET_VALUE_UNKNOWN;
    }

    public static int translateAllowNetType(int value) {
        // Values outside 0 to 6 keep ALLOW_NONE (0), which no mask can match, so
        // allowCurrentNetworkType returns false for them.
        int resultNet = ALLOW_NONE;
        switch (value) {
            case NET_VALUE_UNKNOWN: {
                resultNet = ALLOW_UNKNOWN;
                break;
            }
            case NET_VALUE_NO_NETWORK: {
                resultNet = ALLOW_NO_NETWORK;
                break;
            }
            case NET_VALUE_ETHERNET: {
                resultNet = ALLOW_ETHERNET;
                break;
            }
            case NET_VALUE_WIFI: {
                resultNet = ALLOW_WIFI;
                break;
            }
            case NET_VALUE_2G: {
                resultNet = ALLOW_2G;
                break;
            }
            case NET_VALUE_3G: {
                resultNet = ALLOW_3G;
                break;
            }

            case NET_VALUE_LTE_4G: {
                resultNet = ALLOW_LTE_4G;
                break;
            }
        }

        return resultNet;
    }

    /**
     * Takes a TelephonyManager subtype: IDEN counts as 2G, LTE as LTE, and any subtype not listed
     * as UNKNOWN.
     */
    public static String translateMobileType(int i) {
        switch (i) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return NET_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_TYPE_LTE;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return NET_TYPE_UNKNOWN;
        }
    }

}
