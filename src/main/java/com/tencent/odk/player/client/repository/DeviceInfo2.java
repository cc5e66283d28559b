package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

/**
 * What the reports say of the device and the app.
 */
public class DeviceInfo2 {
    /**
     * The version of this reporting client.
     */
    private static final String CLIENT_VERSION = "4.3.0.008";

    private static volatile String deviceModel;

    public static void setDeviceModel(String model) {
        deviceModel = model;
    }

    /**
     * The model the host app set, else the system's.
     */
    public static String getModel(Context context) {
        String model = deviceModel;
        if (TextUtils.isEmpty(model)) {
            model = DeviceInfoMonitor.getModel();
        }
        return model == null ? "" : model;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getRom() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * The Android API level.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The version of this reporting client.
     */
    public static String getSdkVersion(Context context) {
        return CLIENT_VERSION;
    }

    public static String getAppVersion(Context context) {
        return UserRepository.getAppVersion(context);
    }

    /**
     * The app's package name as one token, for file and preference names.
     */
    public static String getAppTag(Context context) {
        return context.getPackageName().replace('.', '_');
    }

    public static String getPrefsSuffix(Context context) {
        return getAppTag(context);
    }
}
