package com.tencent.qqlive.modules.vbrouter.utils;

/**
 * String checks for the router (without android.text, so it works off the platform too).
 */
public class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
