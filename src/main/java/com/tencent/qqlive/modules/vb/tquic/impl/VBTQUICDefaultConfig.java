/*
 * Default settings used until another IVBTQUICConfig is installed: no cookies, no cache,
 * dispatcher or interceptor, three protocols, 10-second connect, read and write timeouts and a
 * 10-minute idle timeout. Redirects and connection retries are on, and the three optional QUIC
 * behaviours are off. Several getters build a new object on each call instead of sharing one
 * instance.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.internal.Util;

public class VBTQUICDefaultConfig implements IVBTQUICConfig {
    @Override
    public CookieJar getCookieJar() {
        return CookieJar.NO_COOKIES;
    }

    @Override
    public Dns getDns() {
        // A new DNS strategy object is built on every call, so callers that call this twice get
        // two separate instances.
        return new VBQUICDnsStrategy(0L);
    }

    @Override
    public EventListener.Factory getEventListenerFactory() {
        // Every call returns a fresh factory, and that factory hands back the shared no-op
        // listener for each Call.
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return EventListener.NONE;
            }
        };
    }

    @Override
    public List<Protocol> getProtocols() {
        // Immutable list, so callers that try to add or remove protocols get an exception; the
        // order is HTTP/1.1, HTTP/2, then QUIC.
        return Util.immutableList(Protocol.HTTP_1_1, Protocol.HTTP_2, Protocol.QUIC);
    }

    @Override
    public Cache getCache() {
        return null;
    }

    @Override
    public int getCallTimeoutMillis() {
        // Zero, unlike the other timeouts here, which all return positive values.
        return 0;
    }

    @Override
    public int getConnectTimeoutMillis() {
        // 10*1000 = 10,000 milliseconds, which is 10 seconds; the read and write timeouts below
        // use the same value.
        return 10*1000;
    }

    @Override
    public Dispatcher getDispatcher() {
        return null;
    }

    @Override
    public int getIdleTimeoutMillis() {
        // 600*1000 = 600,000 milliseconds, which is 10 minutes.
        return 600*1000;
    }

    @Override
    public Interceptor getInterceptor() {
        return null;
    }

    @Override
    public int getReadTimeoutMillis() {
        return 10*1000;
    }

    @Override
    public int getWriteTimeoutMillis() {
        return 10*1000;
    }

    @Override
    public boolean isAllowFollowRedirects() {
        return true;
    }

    @Override
    public boolean isAllowRetryOnConnectionFailure() {
        return true;
    }

    @Override
    public boolean isEnableAlgorithmOptimize() {
        return false;
    }

    @Override
    public boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return false;
    }

    @Override
    public boolean isEnableZeroRTT() {
        return false;
    }

}
