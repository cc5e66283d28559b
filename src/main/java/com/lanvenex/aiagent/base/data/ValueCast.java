package com.lanvenex.aiagent.base.data;

import android.text.TextUtils;

/**
 * Null-safe conversions of strings.
 */
public class ValueCast {

    /** The number in the string, or defValue when it is empty or not a number. */
    public static int parseInt(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** value, or alteration when value is null or empty. */
    public static String alterIfEmpty(String value, String alteration) {
        return TextUtils.isEmpty(value) ? alteration : value;
    }

    /** value when it is not empty, otherwise current. */
    public static String valueIfNotEmpty(String value, String current) {
        return TextUtils.isEmpty(value) ? current : value;
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
