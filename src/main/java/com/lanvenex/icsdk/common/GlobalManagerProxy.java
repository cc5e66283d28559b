/*
 * Gives access to the shared GlobalManager's AppEngine and RequestQueue, initializing
 * GlobalManager with the application context on the first call that finds it uninitialized.
 */
package com.lanvenex.icsdk.common;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tencent.volley.RequestQueue;
import com.tencent.qqlive.core.AppEngine;
import com.tencent.qqlivetv.GlobalManager;

public class GlobalManagerProxy {

    private static final int SSL_MODE = 1;

    public static AppEngine getAppEngine() {
        init();
        return GlobalManager.getInstance().getAppEngine();
    }

    public static RequestQueue getRequestQueue() {
        init();
        return GlobalManager.getInstance().getRequestQueue();
    }

    /**
     * Runs before each getter, so callers need no separate setup step.
     */
    private static void init() {
        if (!GlobalManager.isInit()) {
            GlobalManager.init(AppContext.get(), SSL_MODE, false, null, 1);
        }
    }
}
