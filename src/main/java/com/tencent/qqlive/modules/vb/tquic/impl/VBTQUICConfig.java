/*
 * Static facade that forwards every transport setting query to one swappable IVBTQUICConfig
 * implementation, which starts as VBTQUICDefaultConfig. setConfigImpl replaces that implementation
 * for all callers at once. Each getter reads the shared field at call time, so only reads made
 * after a replacement see the new values.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.List;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;

public class VBTQUICConfig {
    /**
     * Shared by every static getter below; it starts as the default implementation so getters work
     * before setConfigImpl is ever called.
     */
    private static IVBTQUICConfig sConfigImpl = new VBTQUICDefaultConfig();

    /**
     * No null check here, so passing null makes every later getter throw NullPointerException.
     */
    public static void setConfigImpl(IVBTQUICConfig configImpl) {
        sConfigImpl = configImpl;
    }

    /**
     * Each getter returns whatever the current implementation returns unchanged; with the
     * defaults, getCache, getDispatcher and getInterceptor return null, so callers must handle
     * null.
     */
    public static Cache getCache() {
        return sConfigImpl.getCache();
    }

    public static int getCallTimeoutMillis() {
        return sConfigImpl.getCallTimeoutMillis();
    }

    public static int getConnectTimeoutMillis() {
        return sConfigImpl.getConnectTimeoutMillis();
    }

    public static CookieJar getCookieJar() {
        return sConfigImpl.getCookieJar();
    }

    public static Dispatcher getDispatcher() {
        return sConfigImpl.getDispatcher();
    }

    public static Dns getDns() {
        return sConfigImpl.getDns();
    }

    public static EventListener.Factory getEventListenerFactory() {
        return sConfigImpl.getEventListenerFactory();
    }

    public static int getIdleTimeoutMillis() {
        return sConfigImpl.getIdleTimeoutMillis();
    }

    public static Interceptor getInterceptor() {
        return sConfigImpl.getInterceptor();
    }

    public static List<Protocol> getProtocols() {
        return sConfigImpl.getProtocols();
    }

    public static int getReadTimeoutMillis() {
        return sConfigImpl.getReadTimeoutMillis();
    }

    public static int getWriteTimeoutMillis() {
        return sConfigImpl.getWriteTimeoutMillis();
    }

    public static boolean isAllowFollowRedirects() {
        return sConfigImpl.isAllowFollowRedirects();
    }

    public static boolean isAllowRetryOnConnectionFailure() {
        return sConfigImpl.isAllowRetryOnConnectionFailure();
    }

    public static boolean isEnableAlgorithmOptimize() {
        return sConfigImpl.isEnableAlgorithmOptimize();
    }

    public static boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return sConfigImpl.isEnableRetryUseH2WhenQUICRequestFail();
    }

    public static boolean isEnableZeroRTT() {
        return sConfigImpl.isEnableZeroRTT();
    }
}
