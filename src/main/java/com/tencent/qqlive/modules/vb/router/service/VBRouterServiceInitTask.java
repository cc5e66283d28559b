/*
 * Builds the router configuration from services registered in the RAFT global application context
 * and passes it to VBRouterInitTask. The log and thread services are looked up once per init call,
 * then wrapped in router adapters that do nothing when a service is missing. The two-argument init
 * calls the three-argument form with a null route protocol.
 */
package com.tencent.qqlive.modules.vb.router.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.router.adapter.IVBRouterLog;
import com.tencent.qqlive.modules.vb.router.adapter.IVBRouterThread;
import com.tencent.qqlive.modules.vb.router.adapter.VBRouterInitTask;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteProtocol;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;
import com.tencent.qqlive.modules.vb.router.export.VBRouterConfig;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

class VBRouterServiceInitTask {

    private static final String THREAD_POOL_NAME = "VBRouterServiceInitTask";

    /**
     * Twice the processor count plus one; for example 4 processors give 4 * 2 + 1 = 9 threads.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static IVBRouterLog getVBRouterLog() {
        // The service is looked up once, when the adapter is created, and the anonymous class
        // captures it; a service registered later is not seen by this adapter.
        final IVBLogService logService =
                RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new IVBRouterLog() {
            @Override
            public void e(String tag, String message) {
                // With no log service present, error and info messages are dropped silently
                // instead of throwing.
                if (null == logService) {
                    return;
                }
                logService.e(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                if (null == logService) {
                    return;
                }
                logService.i(tag, message);
            }
        };
    }

    private static IVBRouterThread getVBRouterThread() {
        final IVBThreadService threadService =
                RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new IVBRouterThread() {
            @Override
            public ExecutorService getExecutorService() {
                // Returns null when no thread service is registered, so whatever consumes this
                // adapter must handle a null executor.
                if (null == threadService) {
                    return null;
                }
                // Each call asks the thread service for a fixed pool sized by CORE_POOL_SIZE and
                // named after this class.
                return threadService.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            }
        };
    }

    /**
     * 初始化Router(无用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     */
    public static void init(boolean isDebug, IVBRouteReport routeReport) {
        // Routes to the full form with no custom protocol.
        init(isDebug, routeReport, null);
    }

    /**
     * 初始化Router(有用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     * @param routeProtocol 路由协议
     */
    public static void init(boolean  isDebug, IVBRouteReport routeReport, IVBRouteProtocol routeProtocol) {
        // The Context comes from the RAFT global context, not from a parameter, so that context
        // must be set up before init runs.
        Context context = RAApplicationContext.getGlobalContext().getContext();

        IVBRouterLog routerLog = getVBRouterLog();
        IVBRouterThread routerThread = getVBRouterThread();

        VBRouterConfig routerConfig = new VBRouterConfig.Builder()
                .setContext(context)
                .setDebug(isDebug)
                .setRouteReport(routeReport)
                .setRouterLog(routerLog)
                .setRouterThread(routerThread)
                .setRouteProtocol(routeProtocol)
                .build();

        // The assembled config is handed to the router adapter layer, which does the actual setup.
        VBRouterInitTask.init(routerConfig);
    }
}
