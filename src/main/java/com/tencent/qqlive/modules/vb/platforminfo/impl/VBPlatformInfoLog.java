/*
 * Static log proxy that forwards error and info messages to an IVBPlatformInfoLog installed by
 * setLogImpl; messages sent before that, or after a null install, are dropped. Also holds tag
 * constants built from a common prefix.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * 日志log工具类
 */
class VBPlatformInfoLog {

    private static IVBPlatformInfoLog sPlatformInfoLog;
    public static final String SERVICE_NAME = "PlatformInfo_";

    /**
     * SERVICE and VERSION_INFO resolve to the same tag, "PlatformInfo_Version".
     */
    public static final String SERVICE = SERVICE_NAME + "Version";

    public static final String VERSION_INFO = SERVICE_NAME + "Version";

    public static final String DEVICE_INFO = SERVICE_NAME + "Device";

    public static void e(String tag, String msg) {
        if (sPlatformInfoLog == null) {
            return;
        }
        sPlatformInfoLog.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sPlatformInfoLog == null) {
            return;
        }
        sPlatformInfoLog.i(tag, msg);
    }

    static void setLogImpl(IVBPlatformInfoLog platformInfoLog) {
        sPlatformInfoLog = platformInfoLog;
    }

}
