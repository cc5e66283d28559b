/*
 * Reads connectivity, telephony and Wi-Fi details through the NetworkMonitor and LocationMonitor
 * wrappers and CommonUtils.hasPermission. Each public query first checks a permission or a null
 * system service. It turns failures into a neutral result such as null, "", 0, false or an empty
 * JSONArray, logging through Logger2. getNearbyWifiMacs sorts scan results with
 * ScanResultLevelComparator only when there are more than maxSize, then collectRecentBssids takes
 * up to maxSize BSSIDs from the end of the list. A failure there is also reported to OMGIDSdk as
 * error 816.
 */
package com.tencent.omgid.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class NetworkUtils2 {
    //获取联网的方式WIFI 或运营商
    public static String getLinkedWay(Context context) {
        // Needs both INTERNET and ACCESS_NETWORK_STATE. For a connected active network, a Wi-Fi
        // type gives "WIFI". A mobile type gives the extra info, or "MOBILE" if there is none, and
        // any other type gives the extra info, or the type name if there is none. Null comes back
        // when a permission is missing, no network is connected or the type name is null. After a
        // throw, any extra info already read is returned.
        String typeName;
        String ss = null;
        try {
            if (CommonUtils.hasPermission(context, "android.permission.INTERNET") &&
                    CommonUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    typeName = NetworkMonitor.getTypeName(info);
                    ss = NetworkMonitor.netGetExInfo(info);

                    if (typeName == null) {
                        return null;
                    }
                    if (typeName.equalsIgnoreCase("WIFI")) {
                        return "WIFI";
                    }
                    if (typeName.equalsIgnoreCase("MOBILE")) {
                        if (ss == null) {
                            return "MOBILE";
                        }
                        return ss;
                    } else if (ss == null) {
                        return typeName;
                    } else {
                        return ss;
                    }
                }
            } else {
                Logger2.logInfo("can not get the permission of android.permission.ACCESS_WIFI_STATE");
            }
        } catch (Throwable ths) {
            Logger2.logThrowableWarning("getLinkedWay", ths);
        }
        return ss;
    }

    /**
     * Needs ACCESS_NETWORK_STATE. Returns true when an active network exists and isAvailable
     * reports it usable, which does not require it to be connected. A null ConnectivityManager or
     * any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (!CommonUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            Logger2.logInfo("no network permission");
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm != null ? cm.getActiveNetworkInfo() : null;
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                available = true;
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("isNetworkValide", e);
        }
        return available;
    }

    /**
     * @return the telephony network type, or 0 when it is not available
     */
    public static int getMobileNetworkType(Context context) {
        // Passes through whatever NetworkMonitor.getNetworkType reports for the telephony service;
        // an exception is logged as a warning.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return NetworkMonitor.getNetworkType(telephonyManager);
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("getMobileNetworkType", e);
        }
        return 0;
    }

    /**
     * 获取当前连接的wifi mac地址
     *
     * @return String
     */
    public static String getConnectedWifiMac(Context context) {
        // Returns the BSSID from LocationMonitor.getConnectionInfo. It returns "" when the Wi-Fi
        // service or connection info is missing, when the BSSID is null, empty or rejected by
        // isValidMac, or when a call throws.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }

        try {
            WifiInfo info = LocationMonitor.getConnectionInfo(wifi);
            if (info != null) {
                String bssid = NetworkMonitor.getBSSID(info);
                if (bssid == null || !isValidMac(bssid)) {
                    return "";
                }
                return bssid;
            }
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getConnectedWifiMac", e);
        }
        return "";
    }


    /**
     * Rejects empty strings and the all-zero address; the text format is not checked further.
     */
    private static boolean isValidMac(String bssid) {
        if (TextUtils.isEmpty(bssid)) {
            return false;
        }
        return !"00:00:00:00:00:00".equals(bssid);
    }

    /**
     * Returns up to maxSize BSSIDs from the current scan results, strongest signal first when the
     * list has to be cut. A maxSize of zero or less gives an empty array.
     */
    public static JSONArray getNearbyWifiMacs(Context context, int maxSize) {
        JSONArray mScanArray = new JSONArray();//新建一个json数组变量

        // On API 23 and later, with a target of at least M, scan results need a location
        // permission, so without ACCESS_COARSE_LOCATION an empty array is returned before
        // WifiManager is touched.
        if (Build.VERSION.SDK_INT >= 23 &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (!CommonUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                return mScanArray;//wifi无权限
            }
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mScanArray;
        }

        try {
            List results = NetworkMonitor.getScanResults(wifi);//得到一组wifi列表
            if (results == null || results.size() == 0) {
                return mScanArray;
            }
            int size = results.size();

            // Sorting by ascending level puts the strongest networks at the end, where
            // collectRecentBssids starts. With maxSize or fewer results, the original order is
            // kept and every entry is taken, last one first.
            if (size > maxSize) {
                Collections.sort(results, new ScanResultLevelComparator());
            }
            return collectRecentBssids(results, maxSize);

        } catch (Throwable e) {
            IllegalParamException ipe = new IllegalParamException(
                    816,
                    LogStringUtil.throwableToStringValue(
                            e, LogStringUtil.newBuilderWithString("getConnectedWifiMac ")));
            ipe.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(ipe);
            Logger2.logThrowableWarning("getConnectedWifiMac", e);
        }

        return mScanArray;
    }

    /**
     * Walks backwards from the last element until maxSize entries have been taken. For example,
     * size 5 with maxSize 3 visits indices 4, 3 and 2, then stops at index 1 because 5 - 1 = 4
     * exceeds 3.
     */
    private static JSONArray collectRecentBssids(List results, int maxSize) {
        JSONArray bssidArray = new JSONArray();

        int size = results.size();
        for (int i = size - 1;
             i >= 0 && size - i <= maxSize; i--) {
            // 从列表末尾（排序后信号最强）开始取
            ScanResult scanResult = (ScanResult) results.get(i);
            bssidArray.put(scanResult.BSSID);
        }
        return bssidArray;
    }

}
