/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;

/** Factory for calls, which can be used to send HTTP requests and read their responses. */
public class OkHttpClient {
    final okhttp3.OkHttpClient delegate;

    public OkHttpClient() {
        this(new okhttp3.OkHttpClient());
    }

    private OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    /** Prepares the request to be executed at some point in the future. */
    public Call newCall(final Request request) {
        okhttp3.OkHttpClient client = delegate;
        final DirectIPEntry entry = request.directIPEntry;
        if (entry != null && entry.enabled && entry.ip != null && entry.domain != null) {
            final okhttp3.Dns dns = delegate.dns();
            client = delegate.newBuilder().dns(new okhttp3.Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    if (entry.domain.equalsIgnoreCase(hostname)) {
                        return Collections.singletonList(InetAddress.getByName(entry.ip));
                    }
                    return dns.lookup(hostname);
                }
            }).build();
        }
        return new Call(client, request);
    }

    public Dispatcher dispatcher() {
        return delegate.dispatcher();
    }

    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder delegate;

        public Builder() {
            this(new okhttp3.OkHttpClient.Builder());
        }

        private Builder(okhttp3.OkHttpClient.Builder delegate) {
            this.delegate = delegate;
        }

        public Builder dns(final Dns dns) {
            delegate.dns(new okhttp3.Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    return dns.lookup(hostname);
                }
            });
            return this;
        }

        public Builder proxy(Proxy proxy) {
            delegate.proxy(proxy);
            return this;
        }

        /** Uses the factory with the platform's default trust manager. */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            // Unlike OkHttp's one-argument sslSocketFactory, which looks up the trust manager the
            // given factory was built with, this always pairs the factory with the platform's
            // default X509 trust manager.
            delegate.sslSocketFactory(sslSocketFactory, defaultTrustManager());
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            delegate.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            delegate.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            delegate.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            delegate.writeTimeout(timeout, unit);
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            delegate.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(delegate.build());
        }

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
                throw new IllegalStateException("No X509TrustManager");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
