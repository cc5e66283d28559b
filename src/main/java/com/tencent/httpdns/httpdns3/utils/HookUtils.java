package com.tencent.httpdns.httpdns3.utils;

import android.util.Log;

import com.tencent.httpdns.utils.LoggerAdapter;

/**
 * The Java-level hook of the platform resolver is not installed: lookups reach HttpDNS through the
 * resolver registered by HttpDnsHelper.initDnsResolver instead.
 */
public class HookUtils {
    public static boolean hook() {
        LoggerAdapter.defaultLogger.log(Log.INFO, "HookUtils", "resolver hook not installed");
        return false;
    }
}
