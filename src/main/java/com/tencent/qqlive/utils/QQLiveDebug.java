package com.tencent.qqlive.utils;

/**
 * Whether the app runs as a debug build, as set in UtilsConfig.
 */
public class QQLiveDebug {
    public static boolean isDebug() {
        return UtilsConfig.isDebug();
    }
}
