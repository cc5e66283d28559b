package com.tencent.qqlive.tvkplayer.tools.utils;

import android.text.TextUtils;

/**
 * Lenient parsing of the player's string settings: a missing or malformed value gives the default.
 */
public class ParseUtils {
    public static int optInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value without surrounding spaces; null gives "". */
    public static String parseString(String value) {
        return value == null ? "" : value.trim();
    }
}
