/*
 * Forwards log calls at debug, error and info level to the logger returned by
 * PrivacyProtection.getLog(). The logger is fetched on every call, so one installed later takes
 * effect at once. While none is set, each message is dropped without error.
 */
package com.tencent.qmethod.protection.core;

import com.tencent.qmethod.protection.api.ILogger;
import com.tencent.qmethod.protection.api.PrivacyProtection;

public class PLog {
    public static void d(String tag, String msg) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.d(tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.e(tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        ILogger log = PrivacyProtection.getLog();
        if (log != null) {
            log.i(tag, msg, throwable);
        }
    }
}
