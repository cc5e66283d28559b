/*
 * Picks the SSL socket factory for a network mode. Any mode other than strict gets the platform
 * default factory. Strict mode gets one TLS factory, built lazily and shared by all callers.
 * Building it inits a trust manager factory with the default key store. If any step throws, the
 * default factory is returned instead, and that result is cached, so the build is not tried again.
 */
package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.SSLMode;
import com.lanvenex.tencent.volley.VolleyLog;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Gives the SSL socket factory for an {@link SSLMode}. Certificates are always checked against the
 * system trust store.
 */
public class HurlStackSslSocketFactory {

    private static volatile SSLSocketFactory sStrictFactory;

    public static SSLSocketFactory getSslSocketFactory(int protocolType) {
        if (!SSLMode.isStrictHostname(protocolType)) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        // The volatile field lets later calls skip the lock. The second null check inside the lock
        // stops two threads from each building a factory.
        if (sStrictFactory == null) {
            synchronized (HurlStackSslSocketFactory.class) {
                if (sStrictFactory == null) {
                    sStrictFactory = createTlsFactory();
                }
            }
        }
        return sStrictFactory;
    }

    private static SSLSocketFactory createTlsFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            VolleyLog.e(e, "create TLS socket factory failed, using the default");
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
