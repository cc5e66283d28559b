/*
 * Classifies the current connection as an APN value and keeps it in the static snapshot netInfo,
 * which is first filled when the class loads. getNetInfo(Context) asks ConnectivityManager for the
 * active network: none or unavailable gives NO_NETWORK, Wi-Fi gives WIFI with optional BSSID and
 * SSID, Ethernet gives ETHERNET, and any other case is classified from the telephony network type
 * and operator code. refreshNetwork rebuilds the snapshot and reports connect, disconnect or
 * change to NetworkMonitor. getNetInfo() and isNetworkActive refresh only in the states they test,
 * so other readers see the last snapshot until refreshNetwork is called. The is2G to is5G and
 * isWifi checks, and getGroupNetType built on them, all read getApn.
 */
package com.tencent.qqlive.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @description: 主要是获取网络信息，WIFI的BSSID，SSID，是否是移动网络，是否连接，是否是2G，是否是3G,是否是4G，是否是HotWifi，获取网络信号的强度，SIM卡的运营商，获取WIFISSID，获取APN，获取GroupNetType等等
 */
public class AppNetworkUtils {
    /**
     * Group codes are not in generation order (unknown is 4, 4G is 5, 5G is 6), so compare against
     * these constants rather than by size.
     */
    public static final byte GROUP_NETTYPE_2g = 1;
    public static final byte GROUP_NETTYPE_3g = 2;
    public static final byte GROUP_NETTYPE_4g = 5;
    public static final byte GROUP_NETTYPE_5g = 6;
    public static final byte GROUP_NETTYPE_UNKNOWN = 4;
    public static final byte GROUP_NETTYPE_WIFI = 3;
    /**
     * Codes returned by getSimOperator from the operator string.
     */
    public static final int OPERATOR_CHINA_MOBILE = 0;
    public static final int OPERATOR_CHINA_TELECOM = 2;
    public static final int OPERATOR_CHINA_UNICOM = 1;
    public static final int OPERATOR_UNKNOWN = -1;

    /**
     * ServiceState NR states treated as 5G by checkNRNetWorkType; any other cached state leaves
     * the type as LTE.
     */
    private static final int NR_STATE_CONNECTED = 3;
    private static final int NR_STATE_NOT_RESTRICTED = 2;
    /**
     * Set by getNetInfo(Context): false for no or unavailable network, true otherwise.
     */
    private static boolean isNetworkActive = true;

    private static final String TAG = "AppNetworkUtils";

    /**
     * Only set from outside through setIsHotWifi; nothing in this class detects a hotspot.
     */
    private static boolean isHotSpotWifi = false;

    private static Context sAppContext;
    /**
     * While true, the next NR check reads ServiceState again; compareAndSet clears it so later
     * checks reuse sNrStateCache until forceRefreshNrState sets it back.
     */
    private static final AtomicBoolean sEnableRefreshNrState = new AtomicBoolean(true);
    /**
     * Last NR state read; 0 until the first successful read, which never counts as NR.
     */
    private static volatile int sNrStateCache = 0;

    static {
        // May be null here; getAppContext then falls back to the current Application.
        sAppContext = UtilsConfig.getAppContext();
    }

    /**
     * Static fields initialise in textual order. This first lookup stands after the fields and
     * the static block it reads (the context, the NR refresh flag and cache), so they are set.
     */
    private static NetInfo netInfo = getNetInfo(getAppContext());

    /**
     * Reads airplane_mode_on from Settings.System; a missing setting defaults to 0, meaning off.
     */
    public static boolean IsAirModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1;
    }

    /**
     * Upgrades an LTE type to NETWORK_TYPE_NR when the cached NR state is 2 or 3, e.g. cache 3
     * turns LTE into NR. The flag is cleared before the ServiceState read, so if that read returns
     * null the type stays LTE for this call and later calls use the old cache without reading
     * again until forceRefreshNrState.
     */
    private static synchronized int checkNRNetWorkType(TelephonyManager telephonyManager, int networkType) {
        if (sEnableRefreshNrState.compareAndSet(true, false)) {
            ServiceState serviceState = LocationMonitor.getServiceState(telephonyManager);
            if (serviceState == null) {
                return networkType;
            }
            // The reflective result is unboxed to int; an exception here reaches getNetWorkType's
            // catch, which keeps the LTE type.
            sNrStateCache = (int) PrimaryReflectUtil.invokeMethod(serviceState,
                    "android.telephony.ServiceState", "getNrState", new Class[0]);
        }

        if (sNrStateCache == NR_STATE_NOT_RESTRICTED || sNrStateCache == NR_STATE_CONNECTED) {
            networkType = TelephonyManager.NETWORK_TYPE_NR;
        }
        return networkType;
    }

    /**
     * Only arms a new NR read for the next LTE classification; it does not refresh netInfo itself.
     */
    public static void forceRefreshNrState() {
        sEnableRefreshNrState.set(true);
    }

    /**
     * Goes through getNetInfo(), so it may trigger a refresh when the snapshot is still UN_DETECT.
     */
    public static APN getApn() {
        return getNetInfo().apn;
    }

    /**
     * Uses the stored context, otherwise the current Application stored through setAppContext;
     * returns null when neither is available.
     */
    static Context getAppContext() {
        if (sAppContext != null) {
            return sAppContext;
        }

        Application application = AndroidUtils.getCurrentApplication();
        if (application != null) {
            setAppContext(application);
        }
        return sAppContext;
    }

    /**
     * Reads the snapshot without any refresh; UN_DETECT only when no snapshot exists.
     */
    public static APN getCacheApn() {
        if (netInfo != null) {
            return netInfo.apn;
        }
        return APN.UN_DETECT;
    }

    /**
     * Checks run from Wi-Fi down to 2G and the first match wins; each check calls getApn again.
     * Example: apn LTE fails isWifi and is5G, then is4G returns 5. The literals 3, 5, 2 and 1
     * equal the GROUP_NETTYPE constants.
     */
    public static int getGroupNetType() {
        if (isWifi()) {
            return 3;
        }
        if (is5G()) {
            return GROUP_NETTYPE_5g;
        }
        if (is4G()) {
            return 5;
        }
        if (is3G()) {
            return 2;
        }
        if (is2G()) {
            return 1;
        }
        return GROUP_NETTYPE_UNKNOWN;
    }

    public static boolean getIsHotWifi() {
        return isHotSpotWifi;
    }

    /**
     * Records WAP state, operator string and network type in netInfo, then picks the APN: NR and
     * LTE win regardless of operator, otherwise the operator and type code choose, with isWap
     * splitting each pair. Example: operator 46000, type 8, no proxy host gives NET3G.
     */
    private static NetInfo getMobileNetInfo(Context context, NetInfo netInfo) {
        boolean isWap = isWap();
        netInfo.isWap = isWap;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String networkOperator = DeviceInfoMonitor.getNetworkOperator(telephonyManager);
        netInfo.networkOperator = networkOperator;
        int networkTypeInfo = getNetWorkType(context);
        Log.i(TAG, "getMobileNetInfo, networkType:" + networkTypeInfo);
        netInfo.networkType = networkTypeInfo;
        if (networkTypeInfo == TelephonyManager.NETWORK_TYPE_NR) {
            netInfo.apn = APN.NR;
            return netInfo;
        }
        if (networkTypeInfo == TelephonyManager.NETWORK_TYPE_LTE) {
            netInfo.apn = APN.LTE;
            return netInfo;
        }
        switch (getSimOperator(networkOperator)) {
            case OPERATOR_CHINA_MOBILE:
                // China Mobile: types 1 and 2 give CMWAP/CMNET, types 8, 9, 10, 14 and 15 give
                // WAP3G/NET3G, anything else UNKNOW_WAP/UNKNOWN.
                if (!(networkTypeInfo == 1 || networkTypeInfo == 2)) {
                    if (!(networkTypeInfo == 14 || networkTypeInfo == 15 || networkTypeInfo == 8 || networkTypeInfo == 9 || networkTypeInfo == 10)) {
                        if (isWap) {
                            netInfo.apn = APN.UNKNOW_WAP;
                            break;
                        } else {
                            netInfo.apn = APN.UNKNOWN;
                            break;
                        }
                    } else if (isWap) {
                        netInfo.apn = APN.WAP3G;
                        break;
                    } else {
                        netInfo.apn = APN.NET3G;
                        break;
                    }
                } else if (isWap) {
                    netInfo.apn = APN.CMWAP;
                    break;
                } else {
                    netInfo.apn = APN.CMNET;
                    break;
                }
            case OPERATOR_CHINA_UNICOM:
                // China Unicom: as for China Mobile, but type 3 also counts in the 3G group and
                // types 1 and 2 give UNIWAP/UNINET.
                if (!(networkTypeInfo == 1 || networkTypeInfo == 2)) {
                    if (!(networkTypeInfo == 3 || networkTypeInfo == 14 || networkTypeInfo == 15 || networkTypeInfo == 8 || networkTypeInfo == 9 || networkTypeInfo == 10)) {
                        if (isWap) {
                            netInfo.apn = APN.UNKNOW_WAP;
                            break;
                        } else {
                            netInfo.apn = APN.UNKNOWN;
                            break;
                        }
                    } else if (isWap) {
                        netInfo.apn = APN.WAP3G;
                        break;
                    } else {
                        netInfo.apn = APN.NET3G;
                        break;
                    }
                } else if (isWap) {
                    netInfo.apn = APN.UNIWAP;
                    break;
                } else {
                    netInfo.apn = APN.UNINET;
                    break;
                }
            case OPERATOR_CHINA_TELECOM:
                // China Telecom: types 5, 6 and 12 give CTWAP/CTNET.
                if (!(networkTypeInfo == 5 || networkTypeInfo == 6 || networkTypeInfo == 12)) {
                    if (isWap) {
                        netInfo.apn = APN.UNIWAP;
                        break;
                    } else {
                        netInfo.apn = APN.UNINET;
                        break;
                    }
                } else if (isWap) {
                    netInfo.apn = APN.CTWAP;
                    break;
                } else {
                    netInfo.apn = APN.CTNET;
                    break;
                }
            // Unknown operator: only the proxy check decides between UNKNOW_WAP and UNKNOWN.
            default:
                if (isWap) {
                    netInfo.apn = APN.UNKNOW_WAP;
                    break;
                } else {
                    netInfo.apn = APN.UNKNOWN;
                    break;
                }
        }
        return netInfo;
    }

    /**
     * Refreshes only while the snapshot's apn is UN_DETECT; otherwise returns the stored snapshot
     * unchanged, so callers that need current state call refreshNetwork first.
     */
    public static synchronized NetInfo getNetInfo() {
        if (netInfo.apn == APN.UN_DETECT) {
            refreshNetwork();
        }
        return netInfo;
    }

    public static NetworkInfo getNetWorkInfo() {
        return getNetInfo().networkInfo;
    }

    @SuppressLint("MissingPermission")
    private static int getNetWorkType(Context context) {
        int networkType;
        TelephonyManager telephonyManager;
        networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        if (context == null) {
            return networkType;
        }
        try {
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                return networkType;
            }
            networkType = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getNetworkType(telephonyManager);
            if (networkType != TelephonyManager.NETWORK_TYPE_LTE) {
                return networkType;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return networkType;
            }

            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return networkType;
            }

            networkType = checkNRNetWorkType(telephonyManager, networkType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * Exact string matches: 46000, 46002 and 46007 give OPERATOR_CHINA_MOBILE, 46001 gives
     * OPERATOR_CHINA_UNICOM, 46003 gives OPERATOR_CHINA_TELECOM; null, empty or anything else
     * gives OPERATOR_UNKNOWN.
     */
    public static int getSimOperator(String networkOperator) {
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
     * Returns an empty string when Wi-Fi has no connection info, and null when there is no
     * WifiManager or the lookup throws; the context must not be null.
     */
    public static String getWifiBSSID(Context context) {
        String emptyBssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        if (wifiManager != null) {
            try {
                WifiInfo connectionInfo = LocationMonitor.getConnectionInfo(wifiManager);
                String bssid = connectionInfo == null ? emptyBssid : com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getBSSID(connectionInfo);
                return bssid;
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * Maps the current RSSI to a level from 0 to 100 by using 101 levels; 0 also stands for a null
     * context, no connection info or any error.
     */
    public static int getWifiNetStrength(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            WifiInfo connectionInfo = LocationMonitor.getConnectionInfo((WifiManager) context.getApplicationContext().getSystemService("wifi"));
            if (connectionInfo == null) {
                return 0;
            }
            connectionInfo.getRssi();
            return WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 101);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Same result rules as getWifiBSSID: empty when there is no connection info, null when there
     * is no WifiManager or on error.
     */
    public static String getWifiSSID(Context context) {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        if (wifiManager != null) {
            try {
                WifiInfo connectionInfo = LocationMonitor.getConnectionInfo(wifiManager);
                if (connectionInfo != null) {
                    ssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(connectionInfo);
                }
                return ssid;
            } catch (Throwable e) {
            }
        }
        return null;
    }

    public static boolean is2G() {
        APN apn = getApn();
        return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP;
    }

    /**
     * The 3G group includes the CT APNs and the generic WAP3G/NET3G values set for the China
     * Mobile and China Unicom 3G type codes.
     */
    public static boolean is3G() {
        APN apn = getApn();
        return apn == APN.CTWAP || apn == APN.CTNET || apn == APN.WAP3G || apn == APN.NET3G;
    }

    public static boolean is4G() {
        return getApn() == APN.LTE;
    }

    public static boolean is5G() {
        return getApn() == APN.NR;
    }

    /**
     * Returns the first saved Wi-Fi configuration whose SSID equals the argument exactly, or null
     * for an empty argument, no list or no match.
     */
    public static WifiConfiguration isConfigedTargetWifi(String str, Context context) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<WifiConfiguration> configureNetworks = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getConfigureNetworks((WifiManager) context.getSystemService("wifi"));
        if (configureNetworks != null) {
            for (WifiConfiguration next : configureNetworks) {
                if (next != null && next.SSID != null && next.SSID.equals(str)) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Passes null because isMobileNetwork ignores its context.
     */
    public static boolean isMobile() {
        return isMobileNetwork(null);
    }

    /**
     * Reads NetworkInfo from the snapshot, so the answer is as fresh as the last refresh; only a
     * connected network of type 0 or 2 through 5 counts as mobile.
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        int type = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo);
        return type == 0 || type == 2 || type == 3 || type == 4 || type == 5;
    }

    /**
     * Refreshes when the snapshot is undetected or offline, so a reconnect is seen here; while
     * online it returns the flag from the last snapshot.
     */
    public static boolean isNetworkActive() {
        if (netInfo.apn == APN.UN_DETECT || netInfo.apn == APN.NO_NETWORK) {
            refreshNetwork();
        }
        return isNetworkActive;
    }

    /**
     * The context is not used; the answer comes from the snapshot's NetworkInfo.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getNetWorkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * WAP is judged by whether the system has a default proxy host set.
     */
    public static boolean isWap() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static boolean isWifi() {
        return getApn() == APN.WIFI;
    }

    /**
     * Saves the old apn and ssid before replacing the snapshot, then notifies: old NO_NETWORK
     * gives notifyConnected(new), new NO_NETWORK gives notifyDisconnected(old), and any other APN
     * change gives notifyChanged(old, new). Example: WIFI to LTE calls notifyChanged(WIFI, LTE).
     */
    public static void refreshNetwork() {
        APN apn = null;
        String ssid = null;
        apn = netInfo.apn;
        ssid = netInfo.ssid;
        netInfo = getNetInfo(getAppContext());
        Log.i(TAG, new StringBuilder().append("refreshNetwork 1, netInfo.apn = ").append(netInfo.apn).append(", lastApn = ").append(apn).toString());
        if (apn != netInfo.apn) {
            Log.i(TAG, new StringBuilder().append("refreshNetwork 2, netInfo.apn = ").append(netInfo.apn).append(", lastApn = ").append(apn).toString());
            if (apn == APN.NO_NETWORK) {
                NetworkMonitor.getInstance().notifyConnected(netInfo.apn);
            } else if (netInfo.apn == APN.NO_NETWORK) {
                NetworkMonitor.getInstance().notifyDisconnected(apn);
                return;
            } else {
                NetworkMonitor.getInstance().notifyChanged(apn, netInfo.apn);
                return;
            }
        } else if (apn == APN.WIFI && netInfo.apn == APN.WIFI && !TextUtils.isEmpty(ssid) && !ssid.equals(netInfo.ssid)) {
            Log.i(TAG, new StringBuilder().append("refreshNetwork 3, netInfo.apn = ").append(netInfo.apn).append(", lastApn = ").append(apn).toString());
            NetworkMonitor.getInstance().notifyChanged(apn, netInfo.apn);
        }
    }

    /**
     * Only the first context set is kept; an Application is stored as is, and any other context is
     * replaced by its application context, skipped when that is null.
     */
    public static void setAppContext(Context context) {
        if (sAppContext == null) {
            if (context instanceof Application) {
                sAppContext = context;
            } else {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    sAppContext = applicationContext;
                }
            }
        }
    }

    public static void setIsHotWifi(boolean isHotWifi) {
        isHotSpotWifi = isHotWifi;
    }

    /**
     * Builds a fresh NetInfo on each call and sets isNetworkActive as a side effect;
     * refreshNetwork and the class load store the result.
     */
    private static NetInfo getNetInfo(Context context) {
        NetworkInfo networkInfo = null;
        NetInfo info = new NetInfo();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            info.networkInfo = networkInfo;
            // An unavailable network is treated as no network even when one is reported active.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                isNetworkActive = false;
                info.apn = APN.NO_NETWORK;
                return info;
            }
        } catch (Exception e) {
        }
        // Reached with a usable network, or after an exception above with networkInfo possibly
        // null, in which case the Wi-Fi and Ethernet checks are skipped and the mobile path
        // classifies.
        isNetworkActive = true;
        if (networkInfo != null && com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_WIFI) {
            info.apn = APN.WIFI;
            // BSSID and SSID are read only when UtilsTab.enableGetSsid() allows; otherwise they
            // keep the NetInfo defaults.
            if (UtilsTab.enableGetSsid()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    try {
                        WifiInfo connectionInfo = LocationMonitor.getConnectionInfo(wifiManager);
                        if (connectionInfo != null) {
                            info.bssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getBSSID(connectionInfo);
                            info.ssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(connectionInfo);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }
        if (networkInfo != null && com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_ETHERNET) {
            info.apn = APN.ETHERNET;
            return info;
        }
        return getMobileNetInfo(context, info);
    }
}
