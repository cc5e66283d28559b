/*
 * Resolves theme placeholder names to strings by substring match, checked in a fixed order,
 * returning an empty string for empty or unknown names.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.ThemeManager;

public class Theme {
    public static String getValue(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // With the default config fixed literals are returned, and theme_log_version falls through
        // to an empty string.
        if (ThemeManager.getInstance().isDefaultConfig()) {
            if (type.contains("theme_id")) {
                return "default";
            } else if (type.contains("theme_uiframe")) {
                return "main";
            } else if (type.contains("theme_ver")) {
                return "4.2.0";
            } else if (type.contains("theme_build")) {
                return "1";
            } else {
                return "";
            }
        }
        // contains() is used, so any name holding theme_id, for example with a prefix, matches,
        // and the first match in this order wins.
        if (type.contains("theme_id")) {
            return ThemeManager.getInstance().getThemeID();
        } else if (type.contains("theme_uiframe")) {
            return ThemeManager.getInstance().getThemeUIFrame();
        } else if (type.contains("theme_ver")) {
            return ThemeManager.getInstance().getThemeVer();
        } else if (type.contains("theme_build")) {
            return ThemeManager.getInstance().getThemeBuild();
        } else if (TextUtils.equals(type, "theme_log_version")) {
            return ThemeManager.getInstance().getThemeVer()
                    + "_" + ThemeManager.getInstance().getThemeBuild();
        } else {
            return "";
        }
    }
}
