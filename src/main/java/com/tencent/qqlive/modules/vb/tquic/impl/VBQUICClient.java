/*
 * Builds one OkHttpClient for QUIC requests from the current VBTQUICConfig values and gives the
 * same instance to every caller of getAndCreateOkHttpClient. The client is built on first use, so
 * settings changed in VBTQUICConfig after that do not reach it. Interceptors run in the order they
 * are added: the configured one, if any, before VBQUICRetryAndFollowUpInterceptor.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The shared OkHttp client that QUIC requests go through: built once from the QUIC settings, its
 * last interceptor (VBQUICRetryAndFollowUpInterceptor) sends each request over QUIC.
 */
public class VBQUICClient {
    private static final VBQUICClient INSTANCE = new VBQUICClient();

    /**
     * Volatile so that the unlocked first check in getAndCreateOkHttpClient sees a fully built
     * client.
     */
    private volatile OkHttpClient mClient;

    public static VBQUICClient getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getAndCreateOkHttpClient() {
        if (mClient == null) {
            // The second null check under the lock stops two racing threads from each building a
            // client.
            synchronized (this) {
                if (mClient == null) {
                    mClient = build();
                }
            }
        }
        return mClient;
    }

    private static OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(VBTQUICConfig.getCookieJar())
                .dns(VBTQUICConfig.getDns())
                .eventListenerFactory(VBTQUICConfig.getEventListenerFactory())
                .protocols(VBTQUICConfig.getProtocols())
                .cache(VBTQUICConfig.getCache())
                .callTimeout(VBTQUICConfig.getCallTimeoutMillis(), TimeUnit.MILLISECONDS)
                .connectTimeout(VBTQUICConfig.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(VBTQUICConfig.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(VBTQUICConfig.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .followRedirects(VBTQUICConfig.isAllowFollowRedirects())
                .retryOnConnectionFailure(VBTQUICConfig.isAllowRetryOnConnectionFailure());
        // Without a configured dispatcher the builder keeps OkHttp's default one.
        if (VBTQUICConfig.getDispatcher() != null) {
            builder.dispatcher(VBTQUICConfig.getDispatcher());
        }
        Interceptor interceptor = VBTQUICConfig.getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new VBQUICRetryAndFollowUpInterceptor());
        return builder.build();
    }
}
