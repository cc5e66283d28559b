package com.tencent.qqlive.tvkplayer.tools.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Parsing helpers of the player: lenient numbers from its string settings (a missing or malformed
 * value gives the default), trimmed strings and hashed cache keys.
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

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value without surrounding spaces; null gives "". */
    public static String parseString(String value) {
        return value == null ? "" : value.trim();
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes, used as a cache key; null gives "". */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String hash(String text) {
        return digest(text);
    }
}
