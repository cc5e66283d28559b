/*
 * Lazily builds one OkHttpClient and caches it until reset drops it, so the next getHttpClient
 * call builds a fresh one; both methods are synchronized.
 */
package com.tencent.qqlivekid.protocol.okhttp;

import okhttp3.OkHttpClient;

public class ApiHttpClient {

    private OkHttpClient mHttpClient;

    public synchronized OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = HttpClientUtils.getHttpClient();
        }
        return mHttpClient;
    }

    public synchronized void reset() {
        mHttpClient = null;
    }

}
