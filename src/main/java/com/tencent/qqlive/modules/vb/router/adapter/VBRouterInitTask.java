/*
 * Validates a VBRouterConfig and hands its parts to the VBRouterManager singleton, at most once
 * per process. checkParamsValid rejects a null config, a null or non-Application context, and
 * missing log, thread or report implementations. init then copies the context, debug flag, report,
 * log, thread and protocol into the manager. Last, it calls the manager's init, which reads the
 * context and thread implementation that were just stored.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.modules.vb.router.export.VBRouterConfig;

/**
 * 初始化的任务。
 * 1、参数校验；
 * 2、接口实现赋值。
 */
public class VBRouterInitTask {

    // true 初始化动作已经执行或已经在执行中。
    private static volatile boolean mIsInit = false;

    /**
     * Throws IllegalArgumentException at the first missing piece; routeProtocol and isDebug are
     * not checked, so a null protocol is passed on.
     */
    private static void checkParamsValid(VBRouterConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("VBRouterConfig must not be null");
        }
        Context context = config.context;
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be instance of Application");
        }
        if (config.routerLog == null) {
            throw new IllegalArgumentException("routerLog must not be null");
        }
        if (config.routerThread == null) {
            throw new IllegalArgumentException("routerThread must not be null");
        }
        if (config.routeReport == null) {
            throw new IllegalArgumentException("routeReport must not be null");
        }
    }


    /**
     * Later calls return at once whatever config they carry, because the volatile flag stays true.
     */
    public static void init(VBRouterConfig config) {
        // 防止多次初始化。
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        // Passing validation is what guarantees the Application cast below succeeds.
        checkParamsValid(config);
        // 设置application
        VBRouterManager.getInstance().setContext((Application) config.context);
        // 注入debug标识
        VBRouterManager.getInstance().setDebug(config.isDebug);
        // 设置上报接口。
        VBRouterManager.getInstance().setRouteReport(config.routeReport);
        //设置打印log接口
        VBRouterManager.getInstance().setRouterLog(config.routerLog);
        // 设置执行线程
        VBRouterManager.getInstance().setRouterThread(config.routerThread);
        // 设置协议
        VBRouterManager.getInstance().setRouteProtocol(config.routeProtocol);
        // vb初始化
        VBRouterManager.getInstance().init();
    }
}
