/*
 * Keeps a few device identifiers (Wi-Fi MAC address, Android ID, model) in a named preferences
 * store through one lazily created shared instance. Each static getter and setter calls
 * getInstance with the given context and reads or writes a single string key, so callers never
 * hold the instance themselves.
 */
package com.lanvenex.aiagent.base.device;

import android.content.Context;

import com.lanvenex.aiagent.base.prefs.BasePreferences;

public class DeviceInfoCache extends BasePreferences {
    private static final String PREFS_NAME = "ktcp_device_info_cache";
    private static final String KEY_WIFI_MAC_ADDRESS = "wifi_mac_address";
    private static final String KEY_ANDROID_ID = "android_id";
    private static final String KEY_MODEL = "model";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DeviceInfoCache sInstance;

    private DeviceInfoCache(Context context) {
        super(context, PREFS_NAME, 0);
    }

    /**
     * Only the context from the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static DeviceInfoCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfoCache(context);
                }
            }
        }
        return sInstance;
    }

    public static String getWifiMacAddress(Context context) {
        return getInstance(context).getString(KEY_WIFI_MAC_ADDRESS);
    }

    public static void setWifiMacAddress(Context context, String address) {
        getInstance(context).setString(KEY_WIFI_MAC_ADDRESS, address);
    }

    public static String getAndroidId(Context context) {
        return getInstance(context).getString(KEY_ANDROID_ID);
    }

    public static void setAndroidId(Context context, String id) {
        getInstance(context).setString(KEY_ANDROID_ID, id);
    }

    public static String getModel(Context context) {
        return getInstance(context).getString(KEY_MODEL);
    }

    public static void setModel(Context context, String model) {
        getInstance(context).setString(KEY_MODEL, model);
    }
}
