package com.tencent.qqlive.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Device facts the player modules report (network, CPU, memory, screen, operator); the network
 * type and the app facts come from the player's own helpers.
 */
public class TVKVcSystemInfo extends com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    public static String getAppVersionName(Context context) {
        return CpuUtils.getAppVersionName(context);
    }

    public static int getMarketId(Context context) {
        return CpuUtils.getMarketId(context);
    }

    /** The player level the device is trusted with. */
    public static int getPlayerLevel() {
        return CpuUtils.getPlayerLevel();
    }

    /** 1 x86, 2 mips, 5 armeabi, 6 armeabi-v7a, 7 arm64-v8a, 0 unknown. */
    public static int getCpuArchitecture() {
        return CpuUtils.getCpuArchCode();
    }

    public static int getScreenWidth(Context context) {
        return CpuUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CpuUtils.getScreenHeight(context);
    }

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest frequency of any core, in kHz; 0 when it can't be read. */
    public static long getMaxCpuFreq() {
        long max = 0;
        for (int i = 0; i < getNumCores(); i++) {
            max = Math.max(max, readLong(CPU_DIR + "cpu" + i + "/cpufreq/cpuinfo_max_freq"));
        }
        return max;
    }

    /** The current frequency of the first core, in kHz; 0 when it can't be read. */
    public static long getCurrentCpuFreq() {
        return readLong(CPU_DIR + "cpu0/cpufreq/scaling_cur_freq");
    }

    private static long readLong(String path) {
        File file = new File(path);
        if (!file.canRead()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /** Total memory, in MB. */
    public static long getTotalMem(Context context) {
        return memoryInfo(context).totalMem / (1024 * 1024);
    }

    /** Memory free now, in MB. */
    public static long getCurrentAvailMem(Context context) {
        return memoryInfo(context).availMem / (1024 * 1024);
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetWorkType(context) != NETWORK_NONE;
    }

    /** The mobile network's radio type (TelephonyManager.NETWORK_TYPE_*), or -1 off mobile data. */
    public static int getNetworkClass(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return info.getSubtype();
            }
        } catch (Throwable e) {
            // no network state permission
        }
        return -1;
    }

    private static WifiInfo wifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The Wi-Fi signal level (0-4), or 0 without Wi-Fi. */
    public static int getWifiNetStrength(Context context) {
        WifiInfo info = getNetWorkType(context) == NETWORK_WIFI ? wifiInfo(context) : null;
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    public static String getSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static String getBSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static String getDeviceMacAddr(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The Android id of this device and app signer. */
    public static String getDeviceID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The IMEI where the app may read it, else "". */
    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The IMSI where the app may read it, else "". */
    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMSI(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    private static String simOperator(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null || op.length() < 5 ? "" : op;
    }

    /** The SIM's mobile country code, or -1 without a SIM. */
    public static int getMCC(Context context) {
        String op = simOperator(context);
        return TextUtils.isEmpty(op) ? -1 : Integer.parseInt(op.substring(0, 3));
    }

    /** The SIM's mobile network code, or -1 without a SIM. */
    public static int getMNC(Context context) {
        String op = simOperator(context);
        return TextUtils.isEmpty(op) ? -1 : Integer.parseInt(op.substring(3));
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The device GUID the player SDK was started with, or "" while it has none. */
    public static String getGuidFromStorage(Context context) {
        String guid = TVKCommParams.getStaGuid();
        return guid == null ? "" : guid;
    }
}
