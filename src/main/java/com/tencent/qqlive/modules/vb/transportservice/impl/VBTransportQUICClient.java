/*
 * Singleton transport client whose OkHttp client is derived from the QUIC module's client and then
 * configured by the base class's setters.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICClient;

import okhttp3.OkHttpClient;

public class VBTransportQUICClient extends VBTransportBaseClient {

    private VBTransportQUICClient() {
    }

    /**
     * The holder class delays creating the instance until the first getInstance call, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class VBTransportQUICClientHolder {
        private static VBTransportQUICClient sInstance = new VBTransportQUICClient();
    }

    static VBTransportQUICClient getInstance() {
        return VBTransportQUICClientHolder.sInstance;
    }

    @Override
    protected OkHttpClient getNewOkHttpClient(Context context) {
        OkHttpClient client = VBQUICClient.getInstance().getAndCreateOkHttpClient();
        // newBuilder keeps the QUIC client's settings and shares its connection pool and
        // dispatcher; the setters below then run in this order, with only the proxy step needing
        // the context.
        OkHttpClient.Builder builder = client.newBuilder();

        setProtocolConfig(builder);
        setTimeOutConfig(builder);
        setDnsConfig(builder);
        setConnectConfig(builder);
        setRetryConfig(builder);
        setProxyConfig(context, builder);

        return NetOkHttpMonitor.inspectOkHttp(builder);
    }

}
