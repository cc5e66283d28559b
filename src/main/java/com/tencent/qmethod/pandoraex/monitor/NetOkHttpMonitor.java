package com.tencent.qmethod.pandoraex.monitor;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttp clients are built here.
 */
public class NetOkHttpMonitor {
    public static OkHttpClient inspectOkHttp(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
