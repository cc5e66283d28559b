/*
 * Gives lazy access to the shared app engine, image loader and request queue held by
 * GlobalManager, running a registered one-time initialization callback before the first of them is
 * handed out. The callback must be set before any getter or initialize() runs, because the first
 * call marks the proxy initialized whether or not a callback exists.
 */
package com.lanvenex.aiagent.base.net;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.RequestQueue;
import com.lanvenex.tencent.volley.toolbox.ImageLoader;
import com.tencent.qqlive.core.AppEngine;
import com.tencent.qqlivetv.GlobalManager;

public class GlobalManagerProxy {

    private static final String TAG = "GlobalManagerProxy";

    private static volatile boolean mIsInitialized = false;

    private static volatile InitializationCallback sCallback;

    public static AppEngine getAppEngine() {
        initialize();
        return GlobalManager.getInstance().getAppEngine();
    }

    public static ImageLoader getImageLoader() {
        initialize();
        return GlobalManager.getInstance().getImageLoader();
    }

    public static RequestQueue getRequestQueue() {
        initialize();
        return GlobalManager.getInstance().getRequestQueue();
    }

    /**
     * Double-checked on the volatile flag: the outer check skips locking once setup is done, and
     * the inner check stops two racing first callers from both running lazyInitialize.
     */
    public static void initialize() {
        if (!mIsInitialized) {
            synchronized (GlobalManagerProxy.class) {
                if (!mIsInitialized) {
                    if (sCallback != null) {
                        sCallback.lazyInitialize();
                    } else {
                        ALog.e(TAG, "initialize, but sCallback is null");
                    }
                    // Set even when no callback was present, so a callback registered after this
                    // point is never invoked.
                    mIsInitialized = true;
                }
            }
        }
    }

    public static void setInitializationCallback(InitializationCallback callback) {
        synchronized (GlobalManagerProxy.class) {
            sCallback = callback;
        }
    }

    /**
     * 延迟初始化的全局资源
     */
    public interface InitializationCallback {

        void lazyInitialize();
    }
}
