/*
 * Reads string resources through the context stored by UtilsConfig and parses integers, answering
 * "" or the caller's fallback instead of throwing.
 */
package com.tencent.qqlive.utils;

import android.content.Context;

/**
 * String resources and number parsing with fallbacks.
 */
public class StringUtils {
    public static String getString(int resId) {
        Context context = UtilsConfig.getAppContext();
        try {
            return context == null ? "" : context.getString(resId);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A string of any length passes, so true here does not promise that toInt will parse it:
     * "99999999999" overflows int and gets the fallback, and a sign such as "-5" makes this false.
     */
    public static boolean isNumeric(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or "" gives the fallback.
     */
    public static int toInt(String s, int fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
