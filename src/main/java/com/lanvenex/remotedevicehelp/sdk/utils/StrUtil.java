package com.lanvenex.remotedevicehelp.sdk.utils;

/**
 * String helpers.
 */
public class StrUtil {

    /**
     * The number in the text, or 0 when it is none.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
