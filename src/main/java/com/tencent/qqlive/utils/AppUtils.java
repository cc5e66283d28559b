/*
 * Small app and device queries that each turn failure into a plain fallback: -1 for a missing
 * package, false for an app that can't be launched, "" for an unknown MAC address, and no action
 * when there is no Context. The one-argument clipboard setter and isAppInstall use the context
 * stored in UtilsConfig.
 */
package com.tencent.qqlive.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * App and device helpers: installed apps, launching them, the clipboard, URL checks.
 */
public class AppUtils {

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The installed version code of the package, or -1 when it isn't installed. */
    public static int isAppInstall(String packageName) {
        Context context = UtilsConfig.getAppContext();
        if (context == null || packageName == null || packageName.isEmpty()) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // Math.max lifts a version code of 0 or below to 1, so an installed package never
            // reads as the -1 of a missing one.
            return info == null ? -1 : Math.max(info.versionCode, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean launchAPP(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets the start work from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void setClipTxt(String text) {
        setClipTxt(UtilsConfig.getAppContext(), text);
    }

    public static void setClipTxt(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text is stored as an empty clip.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static boolean isXiaoMiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The MAC address of wlan0, or "" where the system doesn't give it. */
    public static String getDeviceMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the first interface named wlan0 counts; its result is returned whether or
                // not it has an address.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X prints each byte as two unsigned hex digits, so -1 becomes FF and 10
                    // becomes 0A; the parts are joined with colons.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }
}
