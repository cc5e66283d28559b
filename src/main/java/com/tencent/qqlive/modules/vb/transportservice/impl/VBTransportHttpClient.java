/*
 * Provides one shared instance, created by the holder class on the first getInstance call with the
 * JVM's class initialisation guarding it. Each new OkHttpClient gets protocol, timeout, DNS,
 * connection, retry and proxy settings from the base class applied to one builder, which is then
 * passed to NetOkHttpMonitor.inspectOkHttp to produce the client.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;

import okhttp3.OkHttpClient;

class VBTransportHttpClient extends VBTransportBaseClient {

    private static class VBTransportOkHttpClientHolder {
        private static VBTransportHttpClient sInstance = new VBTransportHttpClient();
    }

    static VBTransportHttpClient getInstance() {
        return VBTransportOkHttpClientHolder.sInstance;
    }

    @Override
    protected OkHttpClient getNewOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        setProtocolConfig(builder);
        setTimeOutConfig(builder);
        setDnsConfig(builder);
        setConnectConfig(builder);
        setRetryConfig(builder);
        setProxyConfig(context, builder);
        return NetOkHttpMonitor.inspectOkHttp(builder);
    }

    private VBTransportHttpClient() {

    }
}
