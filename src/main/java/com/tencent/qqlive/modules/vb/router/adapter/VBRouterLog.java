/*
 * Static forwarder for log calls: setLogImpl stores the implementation, and e and i pass each
 * message to it, silently dropping messages while none is set.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

class VBRouterLog {

    public final static String SERVICE_NAME = "RouterLog_";

    private static IVBRouterLog sRouterLog;

    public static void e(String tag, String msg) {
        if (sRouterLog == null) {
            return;
        }
        sRouterLog.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sRouterLog == null) {
            return;
        }
        sRouterLog.i(tag, msg);
    }

    static void setLogImpl(IVBRouterLog routerLog) {
        sRouterLog = routerLog;
    }

}
