package com.tencent.qqlivekid.base.log;

import com.tencent.qqlivekid.mmkv.KidConfigMMKV;

/**
 * Reads switches and values of the app's config store by key, with the caller's default when a
 * key has not been set.
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    public static int getInt(String key, int defaultValue) {
        return KidConfigMMKV.getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return KidConfigMMKV.getString(key, defaultValue);
    }
}
