/*
 * Reads device facts from android.os.Build and app facts from the package manager, through a
 * caller's context or the SDK's stored one. Most getters turn a missing value into an empty string
 * or 0 instead of null, and each call reads afresh, with nothing cached between calls.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * Device and app facts the player reports.
 */
public class CpuUtils {

    /** Player levels: what the device is trusted to decode. */
    private static final int PLAYER_LEVEL_LOW = 1;
    private static final int PLAYER_LEVEL_HIGH = 2;

    /**
     * Flag 0 asks only for the basic package info; any failure, such as an unknown package, gives
     * null instead of an exception.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        // A null context, a failed lookup or a package without a versionName all give an empty
        // string.
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static String getPackageName() {
        // TVKCommParams falls back to the SDK manager's context when none was stored, and this
        // gives an empty string when both are missing.
        Context context = TVKCommParams.getApplicationContext();
        return context == null ? "" : context.getPackageName();
    }

    /** The app's install channel (market id) as a string. */
    public static String getInstallChannel(Context context) {
        // Since getMarketId always returns 0, this is always "0".
        return String.valueOf(getMarketId(context));
    }

    /** The app's market id; the app sets none, so 0. */
    public static int getMarketId(Context context) {
        return 0;
    }

    public static String getCustomUserId() {
        return TVKCommParams.getStaGuid();
    }

    /** 1 x86, 2 mips, 5 armeabi, 6 armeabi-v7a, 7 arm64-v8a, 0 unknown (from the first ABI). */
    public static int getCpuArchCode() {
        // Only the first, preferred ABI counts: a device listing arm64-v8a and then armeabi-v7a
        // gets 7. An empty or null list gives 0.
        String[] abis = Build.SUPPORTED_ABIS;
        String abi = abis != null && abis.length > 0 ? abis[0] : "";
        // Prefix checks come first, so x86 and x86_64 both give 1 and any mips variant gives 2;
        // the arm names must match exactly.
        if (abi.startsWith("x86")) {
            return 1;
        } else if (abi.startsWith("mips")) {
            return 2;
        } else if ("arm64-v8a".equals(abi)) {
            return 7;
        } else if ("armeabi-v7a".equals(abi)) {
            return 6;
        } else if ("armeabi".equals(abi)) {
            return 5;
        }
        return 0;
    }

    public static String getCpuInfo() {
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    /** High for 64-bit devices with several cores, else low. */
    public static int getPlayerLevel() {
        // Any 64-bit ABI together with at least four processors gives level 2: an 8-core arm64
        // device is high, while a 4-core 32-bit-only device or a 2-core 64-bit one is low.
        boolean arch64 = Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
        return arch64 && Runtime.getRuntime().availableProcessors() >= 4 ? PLAYER_LEVEL_HIGH : PLAYER_LEVEL_LOW;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getDeviceName() {
        // Each missing part is an empty string, which leaves a stray leading or trailing space.
        return getDeviceManufacturer() + " " + getDeviceModel();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        // A null context gives 0; width and height come from the resources' current display
        // metrics.
        DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }
}
