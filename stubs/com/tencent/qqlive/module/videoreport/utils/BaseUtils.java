/*
 * Stand-in for the reporting SDK's helpers (outside SDK).
 */
package com.tencent.qqlive.module.videoreport.utils;

public class BaseUtils {
    /** The string, or the fallback when it is null or empty. */
    public static String emptyAs(String s, String fallback) {
        return s == null || s.isEmpty() ? fallback : s;
    }
}
