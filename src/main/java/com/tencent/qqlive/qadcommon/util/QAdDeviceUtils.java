/*
 * Collects app, device, network and screen facts and caches most of them in static fields, so each
 * system service is usually queried only once per process. Every lookup goes through the app
 * context from QADUtilsConfig. getMac and getAndroidId read the QADStorage copy first and write
 * fresh reads back to it. getMac and updateNetworkStatus stop early when a service handler exists
 * and reports that the privacy agreement is not accepted. getResolution runs initDeviceInfo, but
 * getScreenSize does not, so the screen fields stay at zero until something triggers
 * initialization.
 */
package com.tencent.qqlive.qadcommon.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.OpenUDID;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;

import java.text.DecimalFormat;
import java.util.Locale;

public class QAdDeviceUtils {

    private static final String TAG = "QAdDeviceUtils";
    /**
     * Codes returned by getNetworkCellType for the strings from getNetStatus; "wwan",
     * "unavailable" and any other string all map to NO_NET_SERVER.
     */
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int NO_NET_SERVER = 0;

    /**
     * Gives getScreenSize one decimal place; for example 6.58 is formatted as "6.6".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    /**
     * A null field means the value has not been read yet. getHwModel, getBrand, getHwMachine,
     * getSimOperator, getWifiName and getRouterMacAddress treat any non-null value, even "", as
     * final. getImei, getAndroidId and getDeviceIMSI read the value again while it is empty.
     * getMac checks storage on every call.
     */
    private static String wifiName;
    private static String routerMacAddress;
    private static String openUdid;
    private static String osversion;
    private static String hwmodel;
    private static String hwmachine;
    private static String brand;
    private static String resolution;
    private static String screenSize;
    private static String macAddress;
    private static String androidId;
    private static String imei;
    private static String simOperator;
    /**
     * initDeviceInfo sets this only once it has reached the display step; a missing context or
     * WindowManager leaves it false, so a later call tries again.
     */
    private static boolean isInit = false;
    /**
     * Shorter and longer real display side in pixels, independent of orientation; both stay 0
     * until initDeviceInfo succeeds.
     */
    public static int sWidth = 0;
    public static int sHeight = 0;
    /**
     * Density rounded to two decimals, plus the density bucket and the physical x/y dpi that
     * getScreenSize divides by.
     */
    public static float sDensity;
    public static float sDpi = 0f;
    public static float sxDpi = 0f;
    public static float syDpi = 0f;

    /**
     * Holds "model,SDK,release" once initDeviceInfo has run.
     */
    public static String platformVersion = "";


    public static String getAppName() {
        // Joins label and version with a space; when the version lookup fails the result ends in a
        // trailing space.
        return getAppNameLabel() + " " + getAppVersionName();
    }

    private static String sAppVersionName = null;
    /**
     * The version is cached only when it is non-empty, so a failed or empty lookup returns "" and
     * is tried again on the next call.
     */
    public static String getAppVersionName() {
        try {
            if (sAppVersionName != null) {
                return sAppVersionName;
            }
            Context context = QADUtilsConfig.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(manager, context.getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                sAppVersionName = packageInfo.versionName;
                return sAppVersionName;
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, "getAppVersionName error, msg=" + e);
        }
        return "";
    }

    private static String sAppNameLabel = null;

    /**
     * Only a non-empty label is cached; otherwise the fixed fallback label is returned without
     * caching, so later calls query PackageManager again.
     */
    public static String getAppNameLabel() {
        try {
            if (sAppNameLabel != null) {
                return sAppNameLabel;
            }
            Context context = QADUtilsConfig.getAppContext();
            final String packageName = context.getPackageName();
            final PackageManager manager = context.getPackageManager();
            final ApplicationInfo applicationInfo = manager.getApplicationInfo(packageName, 0);
            final String labelString = manager.getApplicationLabel(applicationInfo).toString();
            if (!TextUtils.isEmpty(labelString)) {
                sAppNameLabel = labelString;
                return labelString;
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, "getAppNameLabel error, msg=" + e);
        }

        return "示例应用";
    }

    public static String getChid() {
        QAdAppConfigManager qAdAppConfigManager = QAdAppConfigManager.getInstance();
        return qAdAppConfigManager.getChid();
    }

    /**
     * Adds one of two fixed prefixes to the app version depending on the chid; any other chid
     * returns "" even when the version is known.
     */
    public static String getGPAppVersionName() {
        QAdAppConfigManager qAdAppConfigManager = QAdAppConfigManager.getInstance();
        String chid = qAdAppConfigManager.getChid();
        String appVersionName = getAppVersionName();
        switch (chid) {
            case "0":
                return "QQLive" + appVersionName;
            case "173":
                return "Lite" + appVersionName;
            default:
                return "";
        }
    }

    /**
     * Built once from Build.VERSION.RELEASE, for example "Android 11".
     */
    public static String getOsVersion() {
        if (osversion == null)
            osversion = "Android " + Build.VERSION.RELEASE;
        return osversion;
    }

    public static String getSdkVersion() {
        return "200034";
    }

    public static String getHwModel() {
        // Caches Build.DEVICE, or "" if reading it throws.
        if (hwmodel == null) {
            try {
                hwmodel = Build.DEVICE;
            } catch (Throwable e) {
                hwmodel = "";
            }
        }
        return hwmodel;
    }

    public static String getHwMachine() {
        // Caches the model string read through DeviceInfoMonitor; the value differs from
        // getHwModel, which uses Build.DEVICE.
        if (hwmachine == null) {
            try {
                hwmachine = DeviceInfoMonitor.getModel();
            } catch (Throwable e) {
                hwmachine = "";
            }
        }
        return hwmachine;
    }

    public static String getPf() {
        return "aphone";
    }

    public static String getBrand() {
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {
                brand = "";
            }
        }
        return brand;
    }

    public static String getOpenUdid() {
        // Caches only a non-null id; after an exception it logs and returns the cached field,
        // which can still be null, unlike the getters that substitute "".
        try {
            if (openUdid == null) {
                openUdid = OpenUDID.getOpenUDIDInContext();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return openUdid;
    }

    public static String getSystemTimestamp() {
        // unit: s
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @SuppressLint({"HardwareIds"})
    public static synchronized String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        try {
            TelephonyManager tm = (TelephonyManager) QADUtilsConfig.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Without a TelephonyManager the cached field is returned unchanged, and that field is
            // null before any successful read.
            if (tm != null) {
                imei = DeviceInfoMonitor.getDeviceId(tm);
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
                return imei;
            }
        } catch (Throwable e) {
            imei = "";
        }

        return imei;
    }

    @SuppressLint({"HardwareIds"})
    public static String getMac() {
        // Consent is checked only when a handler is registered; with no handler the read goes
        // ahead.
        if (QADUtilsConfig.getServiceHandler() != null) {
            if (!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
                return "";
            }
        }
        try {
            // A MAC stored by an earlier run takes priority over the live WifiInfo value; stored
            // values are always upper-case.
            String mac = QADStorage.get("macAddress", null);
            if (mac != null) {
                macAddress = mac;
                return macAddress;
            }

            WifiManager wifi = (WifiManager) QADUtilsConfig.getAppContext()
                    .getApplicationContext().getSystemService
                            (Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = LocationMonitor.getConnectionInfo(wifi);
                if (info != null) {
                    mac = NetworkMonitor.getMacAddress(info);
                }
            }

            if (mac != null) {
                // Upper-cased with Locale.US before it is persisted, for example
                // "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF", so stored and live values have
                // the same form.
                macAddress = mac.toUpperCase(Locale.US);
                QADStorage.put("macAddress", macAddress);
            }

        } catch (Throwable e) {
            QAdLog.i(TAG, e.getMessage());
        }
        if (macAddress == null) {
            macAddress = "";
        }

        return macAddress;
    }

    /**
     * Fills wifiName and routerMacAddress from a single WifiInfo read. It shares the class lock
     * with both getters. When consent is missing or there is no context it returns without
     * touching either field, and the getters then store "".
     */
    private static synchronized void updateNetworkStatus() {
        if (QADUtilsConfig.getServiceHandler() != null) {
            if (!QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
                return;
            }
        }
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return;
        }
        try {
            WifiManager wifi = (WifiManager) context
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = LocationMonitor.getConnectionInfo(wifi);
                if (info != null) {
                    // wifiName 后续会被getWifiName 引用，需要赋值
                    wifiName = NetworkMonitor.getSSID(info);
                    // Strips the quotes some platforms add around the SSID, for example "\"Home\""
                    // becomes "Home".
                    if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                        wifiName = wifiName.substring(1, wifiName.length() - 1);
                    }

                    routerMacAddress = NetworkMonitor.getBSSID(info);
                    if (!TextUtils.isEmpty(routerMacAddress)) {
                        routerMacAddress = routerMacAddress.toUpperCase();
                    }
                }
            }
        } catch (Throwable e) {
            QAdLog.i(TAG, e.getMessage());
        }
    }

    public static synchronized String getWifiName() {
        // Reads once; after the first call the field holds at least "", so later Wi-Fi changes are
        // not picked up.
        if (wifiName == null) {
            updateNetworkStatus();
        }

        if (wifiName == null) {
            wifiName = "";
        }
        return wifiName;
    }

    public static synchronized String getRouterMacAddress() {
        // Same read-once rule as getWifiName; both fields come from one updateNetworkStatus pass.
        if (routerMacAddress == null) {
            updateNetworkStatus();
        }
        if (routerMacAddress == null) {
            routerMacAddress = "";
        }
        return routerMacAddress;
    }

    public static String getResolution() {
        if (resolution != null) {
            return resolution;
        }
        // Tries to initialize first, then formats shorter x longer, for example "1080x2400". If
        // initialization could not run, "0x0" is cached for good.
        initDeviceInfo();
        if (resolution == null) {
            resolution = sWidth + "x" + sHeight;
        }
        return resolution;
    }

    public static String getScreenSize() {
        // Computes the diagonal in inches; for example 1080/400 = 2.7 and 2400/400 = 6.0 give
        // sqrt(7.29 + 36) ≈ 6.58, which becomes "6.6". Until initDeviceInfo sets sDpi it returns
        // null and does not cache.
        if (screenSize == null && sDpi != 0) {
            final float x = sWidth / sxDpi;
            final float y = sHeight / syDpi;
            final double result = Math.sqrt(x * x + y * y);
            screenSize = DECIMAL_FORMAT.format(result);
        }
        return screenSize;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void initDeviceInfo() {
        if (isInit) {
            return;
        }
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            isInit = true;
            return;
        }

        Point size = new Point();
        // getRealSize includes system decoration areas, so the size is the full panel rather than
        // the app window.
        display.getRealSize(size);

        int lessSide = Math.min(size.x, size.y);
        int biggerSide = Math.max(size.x, size.y);
        // A new value replaces the stored one only if it is at least as large, so a larger value
        // already placed in these public fields is kept.
        if (lessSide >= sWidth) {
            sWidth = lessSide;
        }
        if (biggerSide >= sHeight) {
            sHeight = biggerSide;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Rounds to two decimals, for example 2.625 becomes 262.5, rounds to 263 and gives 2.63.
        sDensity = Math.round(displayMetrics.density * 100) / 100.0f;
        sDpi = displayMetrics.densityDpi;
        sxDpi = displayMetrics.xdpi;
        syDpi = displayMetrics.ydpi;
        String machine = DeviceInfoMonitor.getModel();
        platformVersion = machine + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        // Set last, so an early return above leaves the method free to run again.
        isInit = true;
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId() {
        // Returns early only for a non-empty id; an empty value falls through to storage and the
        // system read.
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        }

        try {
            // 优先使用缓存的androidId
            String storedAndroidId = QADStorage.get("androidId", null);
            if (storedAndroidId != null) {
                androidId = storedAndroidId;
                return androidId;
            }

            androidId = DeviceInfoMonitor.getString(QADUtilsConfig.getAppContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                // Lower-cased with Locale.US before it is persisted, so the stored copy matches
                // the form returned on later runs.
                androidId = androidId.toLowerCase(Locale.US);
            }
            if (androidId != null) {
                QADStorage.put("androidId", androidId);
            }
        } catch (Throwable e) {
            QAdLog.i(TAG, e.getMessage());
        }

        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private static String deviceIMSI = null;

    @SuppressLint({"HardwareIds"})
    public static String getDeviceIMSI() {
        // Needs a registered handler and the READ_PHONE_STATE permission; without them it returns
        // "" uncached. A null subscriber id is cached as "", which is then read again on the next
        // call.
        if (!TextUtils.isEmpty(deviceIMSI)) {
            return deviceIMSI;
        }
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler == null) {
            return "";
        }
        try {
            boolean noPhonePermission = !handler.checkPermission(QADUtilsConfig.getAppContext(), Manifest.permission.READ_PHONE_STATE);

            if (noPhonePermission) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) QADUtilsConfig.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                deviceIMSI = DeviceInfoMonitor.getSubscriberId(tm);
                if (deviceIMSI == null) {
                    deviceIMSI = "";
                }
                return deviceIMSI;
            }

        } catch (Throwable e) {
            QAdLog.i(TAG, e.getMessage());
        }
        return "";
    }

    public static synchronized String getSimOperator() {
        // Read once. In airplane mode or with the SIM not ready the result is "", cached for the
        // life of the process.
        if (simOperator == null) {
            try {
                Context context = QADUtilsConfig.getAppContext();
                // An airplane-mode value of 1 means on; 0 is the default when the setting is
                // absent.
                boolean isOpenAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
                //并没开启飞行模式的情况下，直接去获取运营商
                if (!isOpenAirplaneMode) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        simOperator = DeviceInfoMonitor.getSimOperator(tm);
                    }
                }
            } catch (Throwable e) {
                QAdLog.i(TAG, e.getMessage());
            }
            if (simOperator == null) {
                simOperator = "";
            }
        }

        return simOperator;
    }

    public static int getNetworkCellType() {
        // Converts the string from getNetStatus into the NET_* codes; for example "4g" becomes 4
        // and "wwan" becomes 0.
        String netType = getNetStatus();
        switch (netType) {
            case "wifi":
                return NET_WIFI;
            case "2g":
                return NET_2G;
            case "3g":
                return NET_3G;
            case "4g":
                return NET_4G;
            default:
                break;
        }
        return NO_NET_SERVER;
    }

    /***
     * 检测当前的网络连接类型
     */
    public static String getNetStatus() {
        // Wi-Fi is checked before mobile, so a connected Wi-Fi link wins even when mobile data is
        // also up. Subtype 0 gives "wwan", the listed 2G values give "2g", 13 gives "4g", and any
        // other value gives "3g".
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return "unavailable";
        }
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return "unavailable";
            }
            NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                return "wifi";
            }
            info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A mobile link that is still connecting also counts, so it is bucketed before it is
            // fully up.
            if (info != null && (info.isConnected() || info.isConnectedOrConnecting())) {
                int subType = NetworkMonitor.getSubtype(info);
                switch (subType) {
                    case  0: // NETWORK_TYPE_UNKNOWN
                        return "wwan";
                    // 2G
                    case  1: // NETWORK_TYPE_GPRS
                    case  2: // NETWORK_TYPE_EDGE
                    case  4: // NETWORK_TYPE_CDMA
                    case  7: // NETWORK_TYPE_1xRTT
                    case 11: // NETWORK_TYPE_IDEN
                        return "2g";
                    // 4G
                    case 13: // NETWORK_TYPE_LTE
                        return "4g";
                    default:
                        return "3g";
                }
            }
        } catch (Throwable t) {
            QAdLog.i(TAG, t.getMessage());
        }
        return "unavailable";
    }
}
