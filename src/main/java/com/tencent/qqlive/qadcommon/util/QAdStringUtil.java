/*
 * Small string helpers: formatting an int color as a "#"-prefixed hex string, and turning null
 * into "".
 */
package com.tencent.qqlive.qadcommon.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class QAdStringUtil {
    /**
     * 获取16进制颜色值#AARRGGBB
     */
    @Nullable
    public static String getHexColorString(int color) {
        // toHexString is unsigned and drops leading zeros. Eight digits are returned as AARRGGBB
        // and seven are padded to eight. Six are returned unchanged, for example 0x00FF0000 gives
        // "#ff0000". Shorter strings are padded to six, for example 0xFF gives "#0000ff".
        String color16 = Integer.toHexString(color);
        if (!TextUtils.isEmpty(color16)) {
            int len = color16.length();
            if (len == 6 || len == 8) {
                return "#" + color16;
            } else if (len == 7) {
                return "#0" + color16;
            } else {
                StringBuilder sb = new StringBuilder("#");
                for (int i = 0; i < 6 - len; i++) {
                    sb.append("0");
                }
                sb.append(color16);
                return sb.toString();
            }
        }
        return null;
    }

    public static String safeString(String source) {
        return source == null ? "" : source;
    }

}
