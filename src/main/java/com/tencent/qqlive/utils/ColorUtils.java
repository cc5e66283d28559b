/*
 * Looks up colour resources and parses colour strings, answering black or the given fallback
 * instead of throwing on a missing context, a missing resource or a bad string.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * Colour resources and colour strings with fallbacks.
 */
public class ColorUtils {
    public static int getColor(int resId) {
        return getColor(resId, UtilsConfig.getAppContext());
    }

    public static int getColor(int resId, Context context) {
        if (context == null) {
            return Color.BLACK;
        }
        try {
            // A missing resource id throws a RuntimeException subclass, which the catch below
            // turns into black.
            return context.getResources().getColor(resId);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    public static int parseColor(String color) {
        return parseColor(color, Color.BLACK);
    }

    public static int parseColor(String color, int fallback) {
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            // A missing '#' is added, so "FF0000" parses as "#FF0000"; text that Color cannot
            // parse gives the fallback.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
