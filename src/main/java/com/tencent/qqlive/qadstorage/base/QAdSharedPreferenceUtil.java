package com.tencent.qqlive.qadstorage.base;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a SharedPreferences file as a typed map: entries whose value is not of the type are left
 * out.
 */
public class QAdSharedPreferenceUtil {
    public static <T> Map<String, T> getAll(SharedPreferences preferences, Class<T> valueClass) {
        Map<String, T> result = new HashMap<>();
        if (preferences == null || valueClass == null) {
            return result;
        }
        Map<String, ?> all;
        try {
            all = preferences.getAll();
        } catch (Throwable e) {
            return result;
        }
        if (all == null) {
            return result;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (valueClass.isInstance(entry.getValue())) {
                result.put(entry.getKey(), valueClass.cast(entry.getValue()));
            }
        }
        return result;
    }
}
