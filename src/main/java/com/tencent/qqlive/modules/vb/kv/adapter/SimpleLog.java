/*
 * Static info-logging facade whose tags start with "VBMMKV_"; init must receive a non-null ILog
 * before i is called.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

final class SimpleLog {
    private static String SERVICE_TAG = "VBMMKV_";
    public static String BROADCAST_TAG = SERVICE_TAG + "BROADCAST";
    public static String EXCEPTION_TAG = SERVICE_TAG + "EXCEPTION";
    private static ILog sLogImpl;

    public static void init(ILog logImpl) {
        if (logImpl == null) {
            throw new RuntimeException("ILog must not be null");
        }
        // i forwards to this field, so logging before init has no target.
        sLogImpl = logImpl;
    }

    public static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }
}
