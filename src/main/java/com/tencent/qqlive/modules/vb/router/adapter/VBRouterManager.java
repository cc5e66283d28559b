/*
 * Wraps the underlying VBRouter for the rest of the app. A lazily created singleton holds the
 * Application and debug flag, passes the log, report, thread and protocol implementations to their
 * static holders, and starts VBRouter in init. route validates a VBPostcard, turns its URL into a
 * route path plus query extras, and builds a RouteActivityPostcard carrying the postcard's
 * settings and interceptors. It then launches that postcard with a VBRouterNavigationCallback that
 * relays results back. The setters and init must run first, as VBRouterInitTask does, because path
 * extraction depends on the protocol prefixes and init needs the context and executor.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.router.export.IVBNavigationProcessCallBack;
import com.tencent.qqlive.modules.vb.router.export.IVBNavigationResultCallback;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteProtocol;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.utils.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 路由封装类。
 */
public class VBRouterManager {

    private static final String TAG = "RouterLog_VBRouterManager";
    /**
     * debug模式。
     */
    private boolean mIsDebug;
    /**
     * context。
     */
    private Application mContext;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class VBRouterManagerInstanceHolder{
        private static VBRouterManager mInstance = new VBRouterManager();
    }

    public static VBRouterManager getInstance() {

        return VBRouterManagerInstanceHolder.mInstance;
    }

    public void setContext(Application context){
        mContext = context;
    }

    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public void setRouteProtocol(IVBRouteProtocol routeProtocol){
        VBRouterProtocol.setProtocolImpl(routeProtocol);
    }
    /**
     * 设置数据上报
     * @param routeReport
     */
    public void setRouteReport(IVBRouteReport routeReport) {
        VBRouterReport.setReportImpl(routeReport);
    }
    /**
     * 设置日志打印
     * @param routerLog
     */
    public void setRouterLog(IVBRouterLog routerLog) {
        VBRouterLog.setLogImpl(routerLog);
    }

    public void setRouterThread(IVBRouterThread thread){
        VBRouterThread.setThreadImpl(thread);
    }

    /**
     * 对外开放的模块，路由功能
     */
    public void route(final VBPostcard postcard) {
        route(postcard, null, null);
    }

    /**
     * 对外开放的模块，路由功能
     */
    public void route(final VBPostcard postcard, IVBNavigationResultCallback callback) {
        route(postcard, callback, null);
    }

    /**
     * 对外开放的模块，路由功能
     */
    public void route(final VBPostcard postcard, IVBNavigationResultCallback callback, IVBNavigationProcessCallBack processCallBack) {
        checkParamsValid(postcard);
        // 1.参数解析成类
        Context requestContext = postcard.requestContext;
        RouteActivityPostcard routeActivityPostcard = getRouteActivityPostcard(postcard);
        // 2.设置回调
        VBRouterNavigationCallback navigationCallback = new VBRouterNavigationCallback(new WeakReference<>(callback), new WeakReference<>(processCallBack));
        // 3.发起跳转
        int requestCode = postcard.requestCode;
        // Launches for a result only when a positive request code comes with an Activity;
        // requestCode 0, or 5 with an Application context, falls to the plain launch and no result
        // is delivered.
        if (requestCode > 0 && requestContext instanceof Activity) { // Need start for result
            routeActivityPostcard.navigateToActivity((Activity) requestContext, requestCode, navigationCallback);
        } else {
            routeActivityPostcard.navigateToActivity(requestContext, navigationCallback);
        }
    }

    private void checkParamsValid(VBPostcard postcard) {
        if (postcard == null) {
            throw new IllegalArgumentException("VBPostcard must not be null ");
        }
        if (TextUtils.isEmpty(postcard.url)) {
            throw new IllegalArgumentException("URL is not null");
        }
    }

    private long getCurrentSystemTime() {
        return System.currentTimeMillis();
    }

    /**
     * The path comes from the configured protocol prefixes, falling back to Uri parsing when that
     * yields nothing. Query pairs are decoded into the caller's own postcard bundle, so the passed
     * VBPostcard is modified.
     */
    private RouteActivityPostcard getRouteActivityPostcard(VBPostcard vbPostcard) {
        // 1.剔除query参数
        String path = VBRouterUrlHelper.getPath(vbPostcard.url);
        if (TextUtils.isEmpty(path)) { // 如果没有获取path,需要用uri构造器获取一下。
            path = VBRouterUrlHelper.getUriPath(vbPostcard.url);
        }
        // 2.剔除后的query参数进行解析
        Bundle bundle = VBRouterUrlHelper.convertToBundle(vbPostcard.url);
        // 3.新建命令
        RouteActivityPostcard routeActivityPostcard = VBRouter.build(path);
        // 4.命令合成（context、flag、参数、options、action）
        if (bundle != null && !bundle.isEmpty()) {
            vbPostcard.bundle.putAll(bundle);
        }
        routeActivityPostcard.setContext(vbPostcard.requestContext)
                .setFlags(vbPostcard.flags).setBundle(vbPostcard.bundle)
                .setOptionsCompat(vbPostcard.optionsCompat)
                .setAction(vbPostcard.action);
        // 5.自定义设置
        if (!vbPostcard.isIntercepted) {
            // isIntercepted false turns on the green channel; the callback reverses this mapping
            // when it rebuilds a VBPostcard.
            routeActivityPostcard.greenChannel();
        }
        routeActivityPostcard.asyncExec();
        // Interceptors are registered in list order; a null or empty list adds none.
        if(vbPostcard.interceptors!=null&&vbPostcard.interceptors.size()!=0){
            for(IInterceptor interceptor: vbPostcard.interceptors){
                routeActivityPostcard.registerInterceptor(interceptor);
            }
        }
        return routeActivityPostcard;
    }

    /**
     * Must run after setContext and setRouterThread, since it hands VBRouter the stored
     * Application and the executor from VBRouterThread, which is null if no thread implementation
     * was set. Debug mode turns on VBRouter's debug and log output before VBRouter.init, and the
     * elapsed milliseconds of that init are logged.
     */
    void init() {
        VBRouterLog.i(TAG, "current debug: " + mIsDebug);
        if (mIsDebug) {
            VBRouter.openDebug();
            VBRouter.openLog();
        }
        VBRouter.setExecutor(VBRouterThread.getExecutorService());
        // 记录初始化耗时
        long startTime = getCurrentSystemTime();
        VBRouterLog.i(TAG, "VBRouter init start ");
        VBRouter.init(mContext);
        VBRouterLog.i(TAG, "VBRouter init finish , cost time: " + (getCurrentSystemTime() - startTime));
    }
}
