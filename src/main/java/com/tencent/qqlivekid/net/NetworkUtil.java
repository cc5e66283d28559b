/*
 * Works out the device's current connection as an APN value plus extra details, and reports
 * changes to NetworkMonitor. getNetInfo(Context) is the core: it asks ConnectivityManager for the
 * active network and returns NO_NETWORK, WIFI with its SSID, or ETHERNET directly. Otherwise it
 * hands off to getMobileNetInfo, which uses the telephony network type and operator code to pick
 * an APN through a per-operator mapping and setResultApn. Public checks such as getApn and
 * getGroupNetType run a fresh lookup on each call, while refreshNetwork replaces the cached
 * sNetInfo and compares old and new values to fire connected, disconnected or changed events.
 * Lookups that reach the connectivity service also rewrite the shared sIsNetworkActive flag.
 */
package com.tencent.qqlivekid.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetInfo;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

public class NetworkUtil {
    public static final int OPERATOR_UNKNOWN = -1;
    public static final int OPERATOR_CHINA_MOBILE = 0;
    public static final int OPERATOR_CHINA_UNICOM = 1;
    public static final int OPERATOR_CHINA_TELECOM = 2;

    public static final byte GROUP_NET_TYPE_2G = 1;
    public static final byte GROUP_NET_TYPE_3G = 2;
    public static final byte GROUP_NET_TYPE_4G = 5;
    public static final byte GROUP_NET_TYPE_WIFI = 3;
    public static final byte GROUP_NET_TYPE_UNKNOWN = 4;

    /**
     * Written as a side effect of getNetInfo(Context): false when no active or available network
     * is found, true otherwise; isNetworkActive reads it.
     */
    private static boolean sIsNetworkActive = true;
    /**
     * Snapshot taken at class load; only refreshNetwork replaces it, comparing the old and new
     * snapshots to decide which NetworkMonitor event to fire.
     */
    private static NetInfo sNetInfo = getNetInfo(QQLiveKidApplication.getAppContext());

    /**
     * True only for a connected active network whose type is one of the five TYPE_MOBILE variants;
     * false when the service or active network is missing or not connected.
     */
    public static boolean isMobileNetwork(Context activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                int type = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo);
                return type == ConnectivityManager.TYPE_MOBILE
                        || type == ConnectivityManager.TYPE_MOBILE_DUN
                        || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                        || type == ConnectivityManager.TYPE_MOBILE_MMS
                        || type == ConnectivityManager.TYPE_MOBILE_SUPL;
            }
        }
        return false;
    }

    /**
     * 获取当前网络的接入模式。
     * 所有接入模式的列表见{@link APN}
     */
    public static APN getApn() {
        // Each call performs a new system lookup through getNetInfo() rather than reading the
        // cached sNetInfo.
        return getNetInfo().apn;
    }

    public static NetworkInfo getNetWorkInfo() {
        return getNetInfo().networkInfo;
    }

    /**
     * Re-queries only when the cached APN is UN_DETECT or NO_NETWORK, so a return from no network
     * is picked up here. In other states it returns the flag left by the latest
     * getNetInfo(Context) call, which getApn and the is* checks also trigger.
     */
    public static boolean isNetworkActive() {
        if (sNetInfo.apn == APN.UN_DETECT || sNetInfo.apn == APN.NO_NETWORK) {
            refreshNetwork();
        }

        return sIsNetworkActive;
    }

    public static boolean isWifi() {
        return getApn() == APN.WIFI;
    }

    public static boolean is4G() {
        return getApn() == APN.LTE;
    }

    public static boolean is3G() {
        APN apn = getApn();
        return apn == APN.CTWAP || apn == APN.CTNET || apn == APN.WAP3G || apn == APN.NET3G;
    }

    public static boolean is2G() {
        APN apn = getApn();
        return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP;
    }

    /**
     * A non-empty default proxy host is taken as a WAP connection; setResultApn uses this to
     * choose the WAP or NET variant of an APN.
     */
    public static boolean isWap() {
        if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in the order WiFi, 4G, 3G, 2G, and each one calls getApn, so one call may query
     * the system up to four times; an APN matching none of them gives GROUP_NET_TYPE_UNKNOWN (4).
     */
    public static int getGroupNetType() {
        if (NetworkUtil.isWifi()) {
            return GROUP_NET_TYPE_WIFI;
        }
        if (NetworkUtil.is4G()) {
            return GROUP_NET_TYPE_4G;
        }
        if (NetworkUtil.is3G()) {
            return GROUP_NET_TYPE_3G;
        }
        if (NetworkUtil.is2G()) {
            return GROUP_NET_TYPE_2G;
        }
        return GROUP_NET_TYPE_UNKNOWN;
    }

    public static void refreshNetwork() {
        // The previous APN and SSID must be captured before sNetInfo is replaced, or the change
        // could not be classified.
        APN preApn = sNetInfo.apn;
        String preSsid = sNetInfo.ssid;
        sNetInfo = getNetInfo(QQLiveKidApplication.getAppContext());

        // An APN change maps to notifyConnected when leaving NO_NETWORK and to notifyDisconnected
        // when entering it; any other change, such as WIFI to LTE, maps to notifyChanged.
        if (preApn != sNetInfo.apn) {
            if (preApn == APN.NO_NETWORK)
                NetworkMonitor.getInstance().notifyConnected(sNetInfo.apn);
            else if (sNetInfo.apn == APN.NO_NETWORK)
                NetworkMonitor.getInstance().notifyDisconnected(preApn);
            else
                NetworkMonitor.getInstance().notifyChanged(preApn, sNetInfo.apn);
        } else if (preApn == APN.WIFI) {
            if (sNetInfo.apn == APN.WIFI) {
                // && binds tighter than ||, so this notifies when a non-empty previous SSID
                // differs from the new one, or when the new SSID is empty. Previous "A" and new
                // "B" notifies, while previous empty and new "B" stays silent.
                if (!TextUtils.isEmpty(preSsid) && !preSsid.equals(sNetInfo.ssid) || TextUtils.isEmpty(sNetInfo.ssid)) {
                    try {
                        NetworkMonitor.getInstance().notifyChanged(preApn, sNetInfo.apn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // receive other situation, not deal
    }

    /**
     * Returns a fresh lookup, not the cache. On UN_DETECT it also refreshes the cache and may fire
     * events, but the value returned is still the UN_DETECT one read first.
     */
    public static NetInfo getNetInfo() {
        NetInfo netInfo = getNetInfo(QQLiveKidApplication.getAppContext());
        if (netInfo.apn == APN.UN_DETECT) {
            refreshNetwork();
        }
        return netInfo;
    }

    private static NetInfo getNetInfo(final Context context) {
        // Without a context no system service can be asked, so a default NetInfo is returned and
        // sIsNetworkActive is left untouched.
        if (context == null) {
            return new NetInfo();
        }
        NetInfo netinfo = new NetInfo();
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                networkInfo = manager.getActiveNetworkInfo();
            }
            netinfo.networkInfo = networkInfo;

            // A missing or unavailable active network ends here with NO_NETWORK and the active
            // flag cleared.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                sIsNetworkActive = false;
                netinfo.apn = APN.NO_NETWORK;
                return netinfo;
            }
        } catch (Exception e) {
            LogService.e("NetworkUtil", e);
        }
        sIsNetworkActive = true;

        // WiFi reads the SSID for refreshNetwork's same-network comparison; a failure while
        // reading it still returns WIFI, with the SSID left unset.
        if (networkInfo != null
                && com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_WIFI) {
            netinfo.apn = APN.WIFI;
            try {
                WifiManager wifiManager = (WifiManager) QQLiveKidApplication.getAppContext()
                        .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
                    if (wifiInfo != null) {
                        netinfo.ssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(wifiInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return netinfo;
        } else if (networkInfo != null
                && (com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_ETHERNET)) {
            netinfo.apn = APN.ETHERNET;
            return netinfo;
        }

        // Any other network type goes to mobile detection, which builds and returns a NetInfo of
        // its own.
        return getMobileNetInfo(context);
    }

    /**
     * Returns 0 when the context or service is missing or the query throws; 0 matches no LTE check
     * or listed case below, so it leads to each mapping's default pair.
     */
    private static int getNetWorkType(Context context) {
        if (context == null) {
            return 0;
        }
        int networkType = 0;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return networkType;
            }

            networkType = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getNetworkType(tm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return networkType;
    }

    private static NetInfo getMobileNetInfo(final Context context) {
        NetInfo netinfo = new NetInfo();
        boolean isWap = isWap();
        netinfo.isWap = isWap;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = DeviceInfoMonitor.getNetworkOperator(manager);
        netinfo.networkOperator = networkOperator;
        int netWorkType = getNetWorkType(context);
        netinfo.networkType = netWorkType;
        // LTE is decided before the operator, so any operator on LTE reports APN.LTE.
        if (netWorkType == TelephonyManager.NETWORK_TYPE_LTE) {
            netinfo.apn = APN.LTE;
            return netinfo;
        }

        // Operator codes outside the three OPERATOR_ constants fall through to UNKNOW_WAP or
        // UNKNOWN.
        switch (getSimOperator(networkOperator)) {
        case OPERATOR_CHINA_MOBILE:
            return getChinaMobileNetInfo(netinfo, isWap, netWorkType);
        case OPERATOR_CHINA_UNICOM:
            return getChinaUnicomNetInfo(netinfo, isWap, netWorkType);
        case OPERATOR_CHINA_TELECOM:
            return getChinaTelecomNetInfo(netinfo, isWap, netWorkType);

        }

        setResultApn(netinfo, isWap, APN.UNKNOW_WAP, APN.UNKNOWN);
        return netinfo;
    }

    @NonNull
    private static NetInfo getChinaTelecomNetInfo(NetInfo netinfo, boolean isWap, int netWorkType) {
        // EVDO types map to the CTWAP/CTNET pair; every other type, including 0 from a failed
        // query, maps to UNIWAP/UNINET.
        switch (netWorkType) {
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            setResultApn(netinfo, isWap, APN.CTWAP, APN.CTNET);

            break;
        default:
            setResultApn(netinfo, isWap, APN.UNIWAP, APN.UNINET);

            break;
        }
        return netinfo;
    }

    @NonNull
    private static NetInfo getChinaUnicomNetInfo(NetInfo netinfo, boolean isWap, int netWorkType) {
        switch (netWorkType) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
            setResultApn(netinfo, isWap, APN.UNIWAP, APN.UNINET);
            break;
        // The raw values 14 and 15 are grouped with the 3G types and give WAP3G or NET3G.
        case 14:
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case 15:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
            setResultApn(netinfo, isWap, APN.WAP3G, APN.NET3G);
            break;

        default:
            setResultApn(netinfo, isWap, APN.UNKNOW_WAP, APN.UNKNOWN);
            break;
        }
        return netinfo;
    }

    @NonNull
    private static NetInfo getChinaMobileNetInfo(NetInfo netinfo, boolean isWap, int netWorkType) {
        // Same layout as getChinaUnicomNetInfo except that UMTS is not listed, so here it falls to
        // the unknown pair.
        switch (netWorkType) {
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_GPRS:
            setResultApn(netinfo, isWap, APN.CMWAP, APN.CMNET);
            break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case 14:
        case 15:
            setResultApn(netinfo, isWap, APN.WAP3G, APN.NET3G);
            break;
        default:
            setResultApn(netinfo, isWap, APN.UNKNOW_WAP, APN.UNKNOWN);
            break;
        }
        return netinfo;
    }

    /**
     * apn is the WAP variant and net the direct one; for example, isWap true with CMWAP/CMNET
     * stores CMWAP.
     */
    private static void setResultApn(NetInfo netinfo, boolean isWap, APN apn, APN net) {
        if (isWap) {
            netinfo.apn = apn;
        } else {
            netinfo.apn = net;
        }
    }

    /**
     * Compares exact strings against the listed codes; a null, empty or unlisted operator string
     * gives OPERATOR_UNKNOWN.
     */
    public static int getSimOperator(String networkOperator) {
        if (!TextUtils.isEmpty(networkOperator)) {
            // SIM卡取值，00、02和07代表移动；01代表联通；03代表电信
            if (networkOperator.equals("46000") || networkOperator.equals("46002")
                    || networkOperator.equals("46007"))
                return OPERATOR_CHINA_MOBILE; // 中国移动
            else if (networkOperator.equals("46001"))
                return OPERATOR_CHINA_UNICOM; // 中国联通
            else if (networkOperator.equals("46003"))
                return OPERATOR_CHINA_TELECOM; // 中国电信
            return OPERATOR_UNKNOWN;
        }
        return OPERATOR_UNKNOWN;
    }
}
