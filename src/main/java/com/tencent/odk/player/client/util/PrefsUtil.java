/*
 * Reads and writes long and string values in one private SharedPreferences file of the reporting
 * client, which is looked up by name on each call.
 */
package com.tencent.odk.player.client.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reporting client's own preferences file.
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "player_odk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply writes to disk in the background; a read made right after still sees the new value
        // from the in-memory map.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
