/*
 * Static holder for the thread implementation; getExecutorService returns its executor, or null
 * when none is set, and VBRouterManager.init passes that result to VBRouter.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import java.util.concurrent.ExecutorService;

class VBRouterThread {

    public final static String SERVICE_NAME = "RouterThread_";

    private static IVBRouterThread sRouterThread;

    static void setThreadImpl(IVBRouterThread iVBRouteReport) {
        sRouterThread = iVBRouteReport;
    }

    public static ExecutorService getExecutorService() {
        if (sRouterThread == null) {
            return null;
        }
        return sRouterThread.getExecutorService();
    }
}
