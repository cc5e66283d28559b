/*
 * Declares the settings the QUIC module reads: okhttp parts (cookie jar, DNS, event listener
 * factory, protocols, cache, dispatcher, interceptor), timeouts, and switches for redirects,
 * connection retry, algorithm optimization, HTTP/2 retry after a failed QUIC request, and 0-RTT.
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

/**
 * The QUIC module's settings.
 */
public interface IVBTQUICConfig {
    CookieJar getCookieJar();

    Dns getDns();

    EventListener.Factory getEventListenerFactory();

    List<Protocol> getProtocols();

    Cache getCache();

    /**
     * Timeouts are int milliseconds, the same unit TnetConfig.Builder takes for connect, idle and
     * total timeouts.
     */
    int getCallTimeoutMillis();

    int getConnectTimeoutMillis();

    Dispatcher getDispatcher();

    int getIdleTimeoutMillis();

    Interceptor getInterceptor();

    int getReadTimeoutMillis();

    int getWriteTimeoutMillis();

    boolean isAllowFollowRedirects();

    boolean isAllowRetryOnConnectionFailure();

    boolean isEnableAlgorithmOptimize();

    boolean isEnableRetryUseH2WhenQUICRequestFail();

    boolean isEnableZeroRTT();
}
