/*
 * Static entry point for routing: it sets up VBRouterManager and forwards configuration and
 * lookups to it and to LogisticsCenter. init must succeed before any with, build, withEvent or
 * inject call, because those go through VBRouterManager.getInstance, which throws InitException
 * until then. The overloads of with fill a missing group or name with an empty string and end in
 * one of three manager methods. Each returns a PathHandler or ClassHandler, which build and
 * withEvent turn into postcards.
 */
package com.tencent.qqlive.modules.vbrouter.launcher;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.facade.ClassHandler;
import com.tencent.qqlive.modules.vbrouter.facade.PathHandler;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.interfaces.IPathExtractInterface;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptorGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;

import java.util.concurrent.ExecutorService;

/**
 * Vbrouter class.
 * <p>
 * 接口定义了：init; debuggable; openDebug; openLog; registerRouteRoot; registerInterceptor
 */
public final class VBRouter {

    /**
     * Copied from VBRouterManager.logger only inside init, so a logger passed to setLogger after
     * init does not change this field.
     */
    public static ILogger logger;

    /**
     * Guards this class's init separately from the manager's own flag.
     */
    private static volatile boolean hasInit = false;

    private VBRouter() {

    }


    /**
     * When an IPathExtractInterface is registered, it splits the raw string into a path and a
     * group, and both are routed. Otherwise the whole string is used as the path with an empty
     * group.
     */
    public static RouteActivityPostcard build(String path) {
        IPathExtractInterface pathExtract = VBRouter.with(IPathExtractInterface.class)
                .toApi()
                .navigateToApi();
        if (pathExtract != null) {
            return VBRouter.with(pathExtract.extractPath(path), pathExtract.extractGroup(path))
                    .toActivity();
        }
        return VBRouter.with(path).toActivity();
    }

    /**
     * 是否开启Debug模式
     */
    public static boolean debuggable() {
        return VBRouterManager.debuggable();
    }
    /**
     * 主动销毁
     * <p>
     * 需要再次使用时，必须重新初始化
     */
    public synchronized static void destroy() {
        VBRouterManager.destroy();
        // This flag is cleared even outside debug mode, where the manager refuses to destroy and
        // logs an error, so the next init call will run again.
        hasInit = false;
    }


    /**
     * VBRouter需要先初始化
     *
     * @param application A Application
     */
    public static void init(Application application) {
        if (!hasInit) {
            logger = VBRouterManager.logger;
            VBRouterManager.logger.info("VBRouter::", "VBRouter init start.");

            // The manager's init returns true whenever it completes, so afterInit then runs and
            // triggers loading of the interceptor API.
            hasInit = VBRouterManager.init(application);

            if (hasInit) {
                VBRouterManager.afterInit();
            }

            VBRouterManager.logger.info("VBRouter::", "VBRouter init over.");
        }
    }

    public static void inject(Object object, Bundle bundle) {
        VBRouterManager.getInstance()
                .inject(object, bundle);
    }

    /**
     * 打开Bebug模式
     */
    public synchronized static void openDebug() {
        VBRouterManager.openDebug();
    }

    /**
     * 打开Log
     */
    public synchronized static void openLog() {
        VBRouterManager.openLog();
    }

    /**
     * 打印StackTrace
     */
    public synchronized static void printStackTrace() {
        VBRouterManager.printStackTrace();
    }

    public static void register(Class<?> clazz) {
        try {
            // Any exception from registration is printed and swallowed, so the caller is not told
            // that it failed.
            LogisticsCenter.register(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerInterceptor(IInterceptorGroup interceptorGroup) {
        LogisticsCenter.registerInterceptor(interceptorGroup);
    }

    public static void registerRouteRoot(IRouteRoot iRouteRoot) {
        LogisticsCenter.registerRouteRoot(iRouteRoot);
    }

    /**
     * 设置自己的线程池
     *
     * @param executor ExecutorService
     */
    public synchronized static void setExecutor(ExecutorService executor) {
        VBRouterManager.setExecutor(executor);
    }

    /**
     * 设置自己的Logger
     */
    public static void setLogger(ILogger customLogger) {
        VBRouterManager.setLogger(customLogger);
    }

    /**
     * 普通路由跳转
     */
    public static PathHandler with(String path) {
        // An empty group and name act as the defaults for every shorter overload.
        return VBRouter.with(path, "");
    }

    /**
     * 普通路由跳转
     */
    public static PathHandler with(String path, String group) {
        return VBRouter.with(path, group, "");
    }

    /**
     * 普通路由跳转
     */
    public static PathHandler with(Uri uri) {
        return VBRouter.with(uri, "");
    }

    /**
     * 普通路由跳转
     */
    public static PathHandler with(Uri uri, String group) {
        return VBRouter.with(uri, group, "");
    }

    /**
     * 类路由跳转
     *
     * @param <T> Class of T
     * @return ClassHandler<T>
     */
    public static <T> ClassHandler<T> with(Class<T> clazz) {
        return VBRouter.with(clazz, "");
    }

    /**
     * 事件路由跳转
     */
    public static RouteEventPostcard withEvent(String port, String method) {
        // Event routes all share the fixed path "RouteEventCenter"; port is passed as the group
        // and method as the name.
        return VBRouter.with("RouteEventCenter", port, method)
                .toEvenCenter();
    }

    /**
     * Throws InitException if init has not completed.
     */
    public static PathHandler with(String path, String group, String name) {
        return VBRouterManager.getInstance()
                .with(path, group, name);
    }

    public static PathHandler with(Uri uri, String group, String name) {
        return VBRouterManager.getInstance()
                .with(uri, group, name);
    }

    public static <T> ClassHandler<T> with(Class<T> clazz, String group) {
        return VBRouter.with(clazz, group, "");
    }

    public static <T> ClassHandler<T> with(Class<T> clazz, String group,
            String name) {
        return VBRouterManager.getInstance()
                .with(clazz, group, name);
    }


    /**
     * 普通路由跳转
     */
    @Deprecated
    public static RouteActivityPostcard build(Uri uri) {
        return VBRouter.with(uri)
                .toActivity();
    }


}
