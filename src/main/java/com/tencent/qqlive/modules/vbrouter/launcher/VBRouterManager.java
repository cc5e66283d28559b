/*
 * Holds the router's static state: logger, debug flag, executor, init flag and a lazily created
 * singleton. It carries out the handler construction that VBRouter exposes. Only init sets
 * hasInit, and getInstance refuses to build the singleton before that. Path-based handlers first
 * pass their path or Uri through any registered IPathReplaceInterface. Class-based handlers are
 * built directly.
 */
package com.tencent.qqlive.modules.vbrouter.launcher;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.exception.InitException;
import com.tencent.qqlive.modules.vbrouter.facade.ClassHandler;
import com.tencent.qqlive.modules.vbrouter.facade.PathHandler;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.interfaces.IAutoWiredInterface;
import com.tencent.qqlive.modules.vbrouter.facade.interfaces.IPathReplaceInterface;
import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;
import com.tencent.qqlive.modules.vbrouter.thread.DefaultPoolExecutor;
import com.tencent.qqlive.modules.vbrouter.utils.DefaultLogger;

import java.util.concurrent.ExecutorService;

final class VBRouterManager {

    /**
     * Used until setLogger supplies a non-null replacement.
     */
    static ILogger logger = new DefaultLogger("VBRouter::");

    private static volatile boolean debuggable = false;
    private static volatile VBRouterManager instance = null;
    private static volatile boolean hasInit = false;
    /**
     * Passed to LogisticsCenter only inside init, so setExecutor changes the pool that routing
     * uses only if it is called before init.
     */
    private static volatile ExecutorService executor = DefaultPoolExecutor.getInstance();
    private static Application mContext;

    private VBRouterManager() {
    }

    /**
     * The returned API is discarded; the lookup is made only for its side effect of starting the
     * interceptor service, found by group "vbrouter" and name "InterceptorApi".
     */
    static void afterInit() {
        // Trigger interceptor init, use byName.
        VBRouter.with(IInterceptorApi.class, "vbrouter", "InterceptorApi")
                .toApi()
                .navigateToApi();
    }

    static boolean debuggable() {
        return debuggable;
    }

    /**
     * Outside debug mode nothing is reset and only an error is logged.
     */
    static synchronized void destroy() {
        if (VBRouter.debuggable()) {
            hasInit = false;
            LogisticsCenter.suspend();
            logger.info("VBRouter::", "VBRouter destroy success!");
        } else {
            logger.error("VBRouter::", "Destroy can be used in debug mode only!");
        }
    }

    /**
     * Uses double-checked locking on the volatile field. The instance is kept after destroy, but
     * getInstance throws again until init sets hasInit once more.
     */
    protected static VBRouterManager getInstance() {
        if (!hasInit) {
            throw new InitException("VBRouterCore::Init::Invoke init(context) first!");
        } else {
            if (instance == null) {
                synchronized (VBRouterManager.class) {
                    if (instance == null) {
                        instance = new VBRouterManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * If LogisticsCenter.init throws, hasInit stays false and the exception reaches the caller;
     * otherwise this returns true.
     */
    static synchronized boolean init(Application context) {
        mContext = context;
        LogisticsCenter.init(context, executor);
        hasInit = true;
        if (VBRouter.debuggable()) {
            logger.info("VBRouter::", "VBRouter init success!");
        }
        return true;
    }

    static synchronized void openDebug() {
        debuggable = true;

        logger.info("VBRouter::", "VBRouter openDebug");
    }

    static synchronized void openLog() {
        logger.showLog(true);
        logger.info("VBRouter::", "VBRouter openLog");
    }

    static synchronized void printStackTrace() {
        logger.showStackTrace(true);
        logger.info("VBRouter::", "VBRouter printStackTrace");
    }

    static synchronized void setExecutor(ExecutorService tpe) {
        executor = tpe;
    }

    static void setLogger(ILogger userLogger) {
        if (null != userLogger) {
            logger = userLogger;
        }
    }

    /**
     * The auto-wiring API is fetched synchronously through the green channel. If it is not
     * available, the fields of the target are left untouched.
     */
    public void inject(Object inject, Bundle bundle) {
        IAutoWiredInterface autoWiredApi = VBRouter.with(IAutoWiredInterface.class, "vbrouter", "AutoWiredApi")
                .toApi()
                .syncExec()
                .greenChannel()
                .navigateToApi();
        if (autoWiredApi != null) {
            autoWiredApi.autoWired(inject, bundle);
        }
    }

    /**
     * Any registered replacer may rewrite the path before it is stored, so the handler receives
     * the rewritten string.
     */
    public PathHandler with(String path, String group, String name) {
        IPathReplaceInterface pathReplace = VBRouter.with(IPathReplaceInterface.class)
                .toApi()
                .navigateToApi();
        if (pathReplace != null) {
            path = pathReplace.forString(path);
        }
        return new PathHandler(path, group, name);
    }

    public PathHandler with(Uri uri, String group, String name) {
        IPathReplaceInterface pathReplace = VBRouter.with(IPathReplaceInterface.class)
                .toApi()
                .navigateToApi();
        if (pathReplace != null) {
            uri = pathReplace.forUri(uri);
        }
        return new PathHandler(uri, group, name);
    }

    public <T> ClassHandler<T> with(Class<T> clazz, String group,
            String name) {
        // Class routes skip path replacement.
        return new ClassHandler<T>(clazz, group, name);
    }


}
