/*
 * Collects device, app and network facts for ad requests, reading them from Android system
 * services, monitor wrapper calls or saved preferences. Many getters cache their result in a
 * static field: they return the cached value, otherwise query, and store an empty string on
 * failure so callers get a non-null string. The android id and MAC are also persisted through
 * AdCoreUtils preferences. updateNetworkStatus fills the Wi-Fi name and router MAC together, and
 * getUserMap gathers most getters plus AdCoreStore and config values into one parameter map.
 * Several getters read AdCoreUtils.CONTEXT, which must be set before their first call, or an empty
 * value gets cached.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.AppAdCoreConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class AdCoreSystemUtil {
    public static String TAG = "AdCoreSystemUtil";
    /**
     * Shared formatter for getScreenSize that keeps one decimal digit, e.g. 5.507 is formatted as
     * "5.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");
    /**
     * Last detected IP address; an empty value means unknown and makes getIP look it up again.
     */
    private static String sCurrentIP;
    /**
     * Lazily filled caches: null means not yet looked up, while an empty string usually marks a
     * lookup that already failed.
     */
    private static String brand;
    private static String hwmachine;
    private static String hwmodel;
    private static String imei;
    private static String macAddress;
    private static String openUdid;
    private static String osversion;
    private static String packageName;
    private static String resolution;
    private static String routerMacAddress;
    private static String screenSize;
    /**
     * Set at class load from AdCoreSetting.SDK_VERSION; nothing in this class changes it.
     */
    private static String sdkversion = AdCoreSetting.SDK_VERSION;
    private static String simOperator;
    private static String wifiName;

    private static String androidId = null;
    /**
     * Platform tag returned by getPf and sent as "pf"; it stays "aphone" until setPf replaces it.
     */
    private static String platform = "aphone";

    /**
     * Looks up the Android id in three tiers: the in-memory field, the "androidId" preference,
     * then the system settings. An empty field means an earlier lookup failed and is returned as
     * is, so the device is not queried again during this process.
     */
    public static String getAndroidId() {
        if (QADUtil.isValidAndroidId(androidId) || "".equals(androidId)) {
            return androidId;
        }
        // Clears any invalid cached value so the check at the end can tell that nothing valid was
        // found.
        androidId = null;
        try {
            String androidIdFromCache = AdCoreUtils.getPreference("androidId", null);
            if (QADUtil.isValidAndroidId(androidIdFromCache)) {
                androidId = androidIdFromCache;
                return androidIdFromCache;
            }
            // This local shadows the static field inside the try block, which is why the field is
            // written through the class name below.
            String androidId = DeviceInfoMonitor.getString(AdCoreUtils.CONTEXT.getContentResolver(),
                    "android_id");
            if (androidId != null) {
                // Lowercased before validation so the saved and returned id always has one case.
                androidId = androidId.toLowerCase(Locale.US);
            }
            if (QADUtil.isValidAndroidId(androidId)) {
                AdCoreSystemUtil.androidId = androidId;
                // Persisted only when valid, so a bad system value never overwrites the
                // preference.
                AdCoreUtils.putPreference("androidId", androidId);
            }
        } catch (Throwable e) {
        }
        // Outside the try block the name refers to the static field again; null here means every
        // tier failed, and the empty string then short-circuits later calls.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getApkName() {
        // Joins package and version name, e.g. package "a.b" with version "1.2" gives "a.b_1.2";
        // an unknown version leaves a trailing underscore.
        return getPackageName() + "_" + getAppVersionName();
    }

    public static String getAppName() {
        // If the version lookup fails, the result ends with the separating space.
        return getAppNameLabel() + " " + getAppVersionName();
    }

    /**
     * Reads the application label of the current package; any failure, including a null CONTEXT,
     * returns the fixed fallback label.
     */
    public static String getAppNameLabel() {
        try {
            String packageName = AdCoreUtils.CONTEXT.getPackageName();
            PackageManager packageManager = AdCoreUtils.CONTEXT.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName,
                    0)).toString();
        } catch (Throwable e) {
            return "示例应用";
        }
    }

    /**
     * Returns a constant instead of querying the package; getUserMap sends it as "appversion".
     */
    public static String getAppVersionCode() {
        return "180828";
    }

    /**
     * Version name from the package info, fetched through the monitor wrapper; failures return an
     * empty string that is not cached, so each call queries again.
     */
    public static String getAppVersionName() {
        try {
            Context context = AdCoreUtils.CONTEXT;
            return InstalledAppListMonitor.getPackageInfo(context.getPackageManager(),
                    context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Build.BRAND is cached on the first call; on a throw the error is logged and an empty string
     * is stored so the read is not retried.
     */
    public static String getBrand() {
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {
                brand = "";
                QAdLog.e(TAG, e.getMessage());
            }
        }
        return brand;
    }

    /**
     * Asks the configured service handler for its "bucketId" extension value and turns it into a
     * string; a null value or any exception, such as a missing handler, yields an empty string.
     */
    public static String getBucketId() {
        String fallback = "";
        try {
            Object extendInfo = QADUtilsConfig.getServiceHandler().getExtendInfo("bucketId");
            return extendInfo != null ? String.valueOf(extendInfo) : fallback;
        } catch (Throwable e) {
            return fallback;
        }
    }

    /**
     * Minimal identifier map with three keys whose values come from the caching getters, so a
     * missing id appears as an empty string rather than null.
     */
    public static HashMap<String, String> getDeviceMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("imei", getImei());
        hashMap.put("macaddress", getMac());
        hashMap.put("androidid", getAndroidId());
        return hashMap;
    }

    /**
     * Device model read through the monitor wrapper, cached after the first call, or an empty
     * string if the read throws.
     */
    public static String getHwMachine() {
        if (hwmachine == null) {
            try {
                hwmachine = DeviceInfoMonitor.getModel();
            } catch (Throwable e) {
                hwmachine = "";
                QAdLog.e(TAG, e.getMessage());
            }
        }
        return hwmachine;
    }

    public static String getHwModel() {
        if (hwmodel == null) {
            try {
                hwmodel = Build.DEVICE;
            } catch (Throwable e) {
                hwmodel = "";
                QAdLog.e(TAG, e.getMessage());
            }
        }
        return hwmodel;
    }

    /**
     * Refreshes only when the cached IP is empty, so an address found once is reused even after
     * the network changes, while a failed lookup is retried on every call.
     */
    public static String getIP(Context ctx) {
        if (TextUtils.isEmpty(sCurrentIP)) {
            updateNetworkIp(ctx);
        }
        return sCurrentIP;
    }

    /**
     * Serialized on the class so concurrent callers do not both query the telephony service. Only
     * a value that passes isValidImei is cached as a real IMEI; otherwise the field is reset and
     * ends as an empty string.
     */
    public static synchronized String getImei() {
        synchronized (AdCoreSystemUtil.class) {
            if (QADUtil.isValidImei(imei)) {
                return imei;
            }
            imei = null;
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) AdCoreUtils.CONTEXT.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // The device id is read through the monitor wrapper; any exception is
                    // swallowed and leads to the empty result.
                    String deviceId = DeviceInfoMonitor.getDeviceId(telephonyManager);
                    if (QADUtil.isValidImei(deviceId)) {
                        imei = deviceId;
                    }
                }
            } catch (Throwable e) {
            }
            if (imei == null) {
                imei = "";
            }
            return imei;
        }
    }

    /**
     * Returns the first address of the first interface that has any, with no loopback filter,
     * unlike updateNetworkIp; null when there are no interfaces or on error.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkMonitor.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr =
                        NetworkMonitor.getInetAddresses(en.nextElement());
                if (enumIpAddr.hasMoreElements()) {
                    return enumIpAddr.nextElement().getHostAddress();
                }
            }
            return null;
        } catch (Throwable e) {
            QAdLog.e("WifiPreference IpAddress", e.toString());
            return null;
        }
    }

    /**
     * Same three-tier scheme as getAndroidId: memory, the "macAddress" preference, then the Wi-Fi
     * connection info, with an empty string caching a failed lookup.
     */
    public static String getMac() {
        if (QADUtil.isValidMac(macAddress) || "".equals(macAddress)) {
            return macAddress;
        }
        macAddress = null;
        try {
            String macAddressTmp = AdCoreUtils.getPreference("macAddress", null);
            if (QADUtil.isValidMac(macAddressTmp)) {
                macAddress = macAddressTmp;
                return macAddressTmp;
            }
            WifiManager wifiManager = (WifiManager) AdCoreUtils.CONTEXT.getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
                if (wifiInfo != null) {
                    macAddressTmp = NetworkMonitor.getMacAddress(wifiInfo);
                }
            }
            if (QADUtil.isValidMac(macAddressTmp)) {
                // Upper-cased before caching and saving, e.g. "aa:bb:cc:dd:ee:ff" becomes
                // "AA:BB:CC:DD:EE:FF".
                macAddress = macAddressTmp.toUpperCase(Locale.US);
                AdCoreUtils.putPreference("macAddress", macAddress);
            }
        } catch (Throwable e) {
        }
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * Maps "unavailable" to "offline" and passes "wifi", "wwan", "2g", "3g" and "4g" through
     * unchanged.
     */
    public static String getMraidNetworkStatus(Context ctx) {
        String netStatus = getNetStatus(ctx);
        return netStatus.equals("unavailable") ? "offline" : netStatus;
    }

    /**
     * Wi-Fi is checked first, so a connected Wi-Fi wins over mobile data. A null context, a
     * missing service or any exception gives "unavailable".
     */
    public static String getNetStatus(Context ctx) {
        String netstatus = "unavailable";
        if (ctx != null) {
            try {
                ConnectivityManager conmgr = (ConnectivityManager) ctx.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                if (conmgr == null) {
                    return netstatus;
                }
                // Type 1 is ConnectivityManager.TYPE_WIFI.
                NetworkInfo ni = conmgr.getNetworkInfo(1);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    return "wifi";
                }
                // Type 0 is TYPE_MOBILE; a mobile network that is still connecting already counts
                // as available.
                NetworkInfo networkInfo = conmgr.getNetworkInfo(0);
                if (networkInfo == null || (!networkInfo.isConnected() && !networkInfo.isConnectedOrConnecting())) {
                    return "unavailable";
                }

                // Mobile subtype: 0 unknown, 1/2/4/7/11 are 2G, 13 is LTE, anything else counts as 3G
                int type = NetworkMonitor.getSubtype(networkInfo);
                // Example: subtype 2 gives "2g", subtype 13 gives "4g", and subtype 3 falls
                // through to "3g".
                return type == 0 ? "wwan" :
                        (type == 1 || type == 2 || type == 4 || type == 7 || type == 11) ? "2g" :
                        type != 13 ? "3g" : "4g";
            } catch (Throwable e) {
            }
        }
        return netstatus;
    }

    /**
     * Cached once obtained; if OpenUDID throws or returns null, the field stays null, so the
     * lookup repeats on the next call and the caller can receive null.
     */
    public static String getOpenUdid() {
        try {
            if (openUdid == null) {
                openUdid = OpenUDID.getOpenUDIDInContext();
            }
        } catch (Throwable e) {
        }
        return openUdid;
    }

    public static String getOsVersion() {
        // Built once, e.g. release "12" gives "Android 12".
        if (osversion == null) {
            osversion =
                    LogStringUtil.newBuilderWithString("Android ").append(Build.VERSION.RELEASE).toString();
        }
        return osversion;
    }

    /**
     * Cached package name from AdCoreUtils.CONTEXT; with no context it becomes the empty string
     * and stays so, even if the context is set later.
     */
    public static String getPackageName() {
        Context context;
        if (packageName == null) {
            try {
                context = AdCoreUtils.CONTEXT;
                if (context != null) {
                    packageName = context.getPackageName();
                }
            } catch (Throwable e) {
            }
        }
        if (packageName == null) {
            packageName = "";
        }
        return packageName;
    }

    public static String getPf() {
        return platform;
    }

    /**
     * Formatted once from AdCoreUtils.sWidth and sHeight, e.g. 1080 and 1920 give "1080x1920";
     * later changes to those fields are not picked up.
     */
    public static String getResolution() {
        if (resolution == null) {
            resolution = AdCoreUtils.sWidth + "x" + AdCoreUtils.sHeight;
        }
        return resolution;
    }

    /**
     * Filled through updateNetworkStatus, which sets this field and the Wi-Fi name at once. An
     * empty string is cached when no Wi-Fi info was available, and after that only a direct
     * updateNetworkStatus call changes it.
     */
    public static synchronized String getRouterMacAddress() {
        synchronized (AdCoreSystemUtil.class) {
            if (routerMacAddress == null) {
                updateNetworkStatus();
            }
            if (routerMacAddress == null) {
                routerMacAddress = "";
            }
        }
        return routerMacAddress;
    }

    /**
     * Diagonal in inches from pixel size and per-axis dpi, e.g. 1080 px at 400 xdpi is 2.7 in,
     * 1920 px at 400 ydpi is 4.8 in, and sqrt(7.29 + 23.04) ≈ 5.507 is formatted as "5.5". Returns
     * null while sDpi is zero and nothing is cached.
     */
    public static String getScreenSize() {
        if (screenSize == null && AdCoreUtils.sDpi != 0.0f) {
            float widthInches = ((float) AdCoreUtils.sWidth) / AdCoreUtils.sxDpi;
            float heightInches = ((float) AdCoreUtils.sHeight) / AdCoreUtils.syDpi;
            double diagonalSquared = heightInches * heightInches + widthInches * widthInches;
            DecimalFormat decimalFormat = DECIMAL_FORMAT;
            screenSize = decimalFormat.format(Math.sqrt(diagonalSquared));
        }
        return screenSize;
    }

    public static String getSdkVersion() {
        return sdkversion;
    }

    /**
     * Reads the operator code only when airplane mode is off and the SIM state is 5
     * (TelephonyManager.SIM_STATE_READY). In every other case, and on any exception, the empty
     * string is cached and the lookup is not repeated.
     */
    public static synchronized String getSimOperator() {
        synchronized (AdCoreSystemUtil.class) {
            if (simOperator == null) {
                try {
                    if (Settings.System.getInt(AdCoreUtils.CONTEXT.getContentResolver(),
                            "airplane_mode_on", 0) != 1) {
                        TelephonyManager telephonyManager =
                                (TelephonyManager) AdCoreUtils.CONTEXT.getSystemService(
                                        Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null && telephonyManager.getSimState() == 5) {
                            simOperator = DeviceInfoMonitor.getSimOperator(telephonyManager);
                        }
                    }
                } catch (Throwable e) {
                }
                if (simOperator == null) {
                    simOperator = "";
                }
            }
        }
        return simOperator;
    }

    public static String getSystemTimestamp() {
        // Seconds since the epoch, truncated, e.g. 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Builds the full request map. Fixed keys are always put, even when their value is empty or
     * null; identity keys from AdCoreStore and the channel are added only when non-empty; location
     * keys appear only when an LBS record exists.
     */
    public static HashMap<String, String> getUserMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openudid", getOpenUdid());
        hashMap.put("macaddress", getMac());
        hashMap.put("wifiName", getWifiName());
        hashMap.put("routerMacAddress", getRouterMacAddress());
        hashMap.put("hwmodel", getHwModel());
        hashMap.put("hwmachine", getHwMachine());
        hashMap.put("timestamp", getSystemTimestamp());
        hashMap.put("osversion", getOsVersion());
        hashMap.put("netstatus", getNetStatus(AdCoreUtils.CONTEXT));
        hashMap.put("appname", getAppName());
        hashMap.put("imei", getImei());
        hashMap.put("mobileNetworkCode", getSimOperator());
        hashMap.put("brands", getBrand());
        hashMap.put("resolution", getResolution());
        hashMap.put("screenSize", getScreenSize());
        hashMap.put("sdkversion", getSdkVersion());
        hashMap.put("androidid", getAndroidId());
        hashMap.put("mid", AdCoreStore.getInstance().getMid());
        hashMap.put("omgid", AdCoreStore.getInstance().getOmgid());
        hashMap.put("omgbizid", AdCoreStore.getInstance().getOmgBizId());
        hashMap.put("bucketId", getBucketId());
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getUin())) {
            hashMap.put("qq", AdCoreStore.getInstance().getUin());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqOpenid())) {
            hashMap.put("qqopenid", AdCoreStore.getInstance().getQqOpenid());
        }
        // openid prefers the store's OpenId and falls back to the WeChat uin, so at most one of
        // them is sent.
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getOpenId())) {
            hashMap.put("openid", AdCoreStore.getInstance().getOpenId());
        } else if (!TextUtils.isEmpty(AdCoreStore.getInstance().getWxUin())) {
            hashMap.put("openid", AdCoreStore.getInstance().getWxUin());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqAppid())) {
            hashMap.put("qqappid", AdCoreStore.getInstance().getQqAppid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getConsumerId())) {
            hashMap.put( "oauth_consumer_key", AdCoreStore.getInstance().getConsumerId());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getAppId())) {
            hashMap.put("appid", AdCoreStore.getInstance().getAppId());
        }
        if (!TextUtils.isEmpty(AppAdCoreConfig.getInstance().getAppChannel())) {
            hashMap.put("app_channel", AppAdCoreConfig.getInstance().getAppChannel());
        }
        // chid is turned into a string from the config manager, and appversion uses the constant
        // from getAppVersionCode.
        hashMap.put("chid", String.valueOf(QAdAppConfigManager.getInstance().getChid()));
        hashMap.put("appversion", getAppVersionCode());
        hashMap.put("pf", getPf());
        hashMap.put("guid", AdCoreStore.getInstance().getGuid());
        AppAdCoreConfig.LbsThing lbs = AppAdCoreConfig.getInstance().getLbsThing();
        if (lbs != null) {
            // String.valueOf never yields null, so nonNullString matters only for the raw string
            // fields below.
            hashMap.put("latitude", AdCoreUtils.nonNullString(String.valueOf(lbs.latitude)));
            hashMap.put("longitude", AdCoreUtils.nonNullString(String.valueOf(lbs.longitude)));
            hashMap.put("accuracy", AdCoreUtils.nonNullString(String.valueOf(lbs.accuracy)));
            hashMap.put("city", AdCoreUtils.nonNullString(lbs.city));
            hashMap.put("street", AdCoreUtils.nonNullString(lbs.street));
            hashMap.put("cityId", AdCoreUtils.nonNullString(lbs.cityId));
            hashMap.put("addressCode", AdCoreUtils.nonNullString(lbs.adCode));
            hashMap.put("provinceId", AdCoreUtils.nonNullString(lbs.provinceId));
            hashMap.put("lbs_time", AdCoreUtils.nonNullString(String.valueOf(lbs.lbsTime)));
        }
        return hashMap;
    }

    /**
     * Cached Wi-Fi name, filled together with the router MAC by updateNetworkStatus; empty when no
     * connection info was available.
     */
    public static synchronized String getWifiName() {
        synchronized (AdCoreSystemUtil.class) {
            if (wifiName == null) {
                updateNetworkStatus();
            }
            if (wifiName == null) {
                wifiName = "";
            }
        }
        return wifiName;
    }

    /**
     * True when the active network has type 0 (TYPE_MOBILE), whatever its subtype; false with no
     * context, no active network or on error.
     */
    public static boolean is3G() {
        Context context = AdCoreUtils.CONTEXT;
        boolean is3G = false;
        if (context != null) {
            ConnectivityManager conmgr = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (conmgr != null) {
                try {
                    NetworkInfo ni = conmgr.getActiveNetworkInfo();
                    if (ni != null && NetworkMonitor.getType(ni) == 0) {
                        is3G = true;
                    }
                } catch (Throwable e) {
                }
            }
        }
        return is3G;
    }

    /**
     * True only when the active network reports the CONNECTED state; a connecting network counts
     * as unavailable here, unlike the mobile check in getNetStatus.
     */
    public static boolean isNetworkAvailable() {
        if (AdCoreUtils.CONTEXT == null) {
            return false;
        }
        try {
            ConnectivityManager conmgr = (ConnectivityManager) AdCoreUtils.CONTEXT.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (conmgr == null) {
                return false;
            }
            NetworkInfo ni = conmgr.getActiveNetworkInfo();
            if (ni == null || ni.getState() != NetworkInfo.State.CONNECTED) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Checks the Wi-Fi network entry (type 1) itself rather than the active network.
     */
    public static boolean isWifiConnected() {
        if (AdCoreUtils.CONTEXT == null) {
            return false;
        }
        try {
            ConnectivityManager conmgr = (ConnectivityManager) AdCoreUtils.CONTEXT.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (conmgr == null) {
                return false;
            }
            NetworkInfo ni = conmgr.getNetworkInfo(1);
            if (ni == null || ni.getState() != NetworkInfo.State.CONNECTED) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void setPf(String pf) {
        platform = pf;
    }

    /**
     * Tries the Wi-Fi manager first and falls back to scanning network interfaces; when both fail,
     * the address is set to empty, so getIP retries next time. A null Wi-Fi manager returns at
     * once, skipping the scan and leaving the cached value unchanged.
     */
    public static void updateNetworkIp(Context ctx) {
        try {
            WifiManager wifiMan = (WifiManager) ctx.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiMan == null) {
                return;
            }
            // State 3 is WifiManager.WIFI_STATE_ENABLED.
            if (wifiMan.isWifiEnabled() && wifiMan.getWifiState() == 3) {
                WifiInfo wifiInf = LocationMonitor.getConnectionInfo(wifiMan);
                if (wifiInf != null) {
                    int ipAddress = NetworkMonitor.getIpAddress(wifiInf);
                    // Zero means Wi-Fi holds no address; the empty string is stored, and the
                    // return below skips the interface scan.
                    if (ipAddress == 0) {
                        sCurrentIP = "";
                    } else {
                        // The int holds the first octet in its low byte, e.g. 0x0101A8C0 gives
                        // 192.168.1.1.
                        sCurrentIP = String.valueOf(ipAddress & 255) + '.' + String.valueOf(
                                (ipAddress >> 8) & 255) + '.' + String.valueOf(
                                (ipAddress >> 16) & 255) + '.' + String.valueOf(
                                (ipAddress >> 24) & 255);
                    }
                    return;
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        try {
            // Fallback: the first non-loopback address across all interfaces in enumeration order,
            // which may be IPv6.
            Enumeration<NetworkInterface> en = NetworkMonitor.getNetworkInterfaces();
            if (en == null) {
                return;
            }
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr =
                        NetworkMonitor.getInetAddresses(en.nextElement());
                while (true) {
                    if (!enumIpAddr.hasMoreElements()) {
                        break;
                    }
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        sCurrentIP = inetAddress.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        // Reached when no usable address was found or the scan threw.
        sCurrentIP = "";
    }

    /**
     * Refreshes the Wi-Fi name and router MAC from the current connection info. Any exception is
     * swallowed, and fields left null are turned into empty strings by their getters.
     */
    public static synchronized void updateNetworkStatus() {
        synchronized (AdCoreSystemUtil.class) {
            if (AdCoreUtils.CONTEXT == null) {
                return;
            }
            try {
                WifiManager wifiManager = (WifiManager) AdCoreUtils.CONTEXT.getSystemService(
                        Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
                    if (wifiInfo != null) {
                        wifiName = NetworkMonitor.getSSID(wifiInfo);
                        // The SSID can come wrapped in double quotes, which are stripped, e.g.
                        // "\"Home\"" becomes "Home".
                        if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                            wifiName = wifiName.substring(1, wifiName.length() - 1);
                        }
                        routerMacAddress = NetworkMonitor.getBSSID(wifiInfo);
                        if (!TextUtils.isEmpty(routerMacAddress)) {
                            // Upper-cased so the router MAC uses capital hex digits, like the
                            // device MAC.
                            routerMacAddress = routerMacAddress.toUpperCase();
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
