/*
 * Builds and hands out the OkHttpClient used for each transport request. One client is cached and
 * shared by every request that allows connection reuse. Requests that turn reuse off get a freshly
 * built client each time. When a request carries its own timeouts or asks for cellular, the chosen
 * client is passed on to VBTransportRequestAssistant.createCustomClient. Subclasses build clients
 * in getNewOkHttpClient, using the protected set*Config helpers to install the pool, DNS, event
 * listener, protocols, proxy, retry and timeouts. reset drops the cached client so the next
 * reusing request builds a new one.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * 底层HTTP请求Client
 */
public abstract class VBTransportBaseClient {

    private static final String TAG = "NXNetwork_Transport_HttpImpl";
    /**
     * Lazily created cached client shared by reusing requests. It is guarded by this object's lock
     * and set back to null by reset.
     */
    private OkHttpClient mHttpClient;

    /**
     * 获取符合请求配置的 {@link OkHttpClient}
     *
     * @param request request
     * @return http client
     */
    public synchronized OkHttpClient getOkHttpClient(final VBTransportBaseRequest request) {
        // VBTransportInitTask.sContext must already be set before the first client is built, since
        // it is passed to getNewOkHttpClient.
        OkHttpClient client = getOkHttpClient(VBTransportInitTask.sContext, request.isConnReuseEnable());
        String execeptionAddress = VBTransportRequestAssistant.getLogTag(request.getTag(), request.getRequestId());
        logi(execeptionAddress + "isConnectionReuseEnable:" + request.isConnReuseEnable());
        // Default requests get the shared or fresh base client unchanged. Otherwise the base
        // client is the template, so its pool and DNS settings carry over to the custom one.
        if (!isNeedCreateCustomClient(request)) {
            // 返回默认的OkHttpClient
            return client;
        } else {
            // 创建客户端单独处理专有请求配置
            return VBTransportRequestAssistant.createCustomClient(client, request);
        }
    }

    /**
     * 自定义请求头是否有效
     *
     * @param request request
     * @return 请求头是否有效
     */
    protected boolean hasCustomHeaderConfig(@NotNull final VBTransportBaseRequest request) {
        return request.isHeaderValid();
    }

    /**
     * 是否有单独的超时时间配置
     *
     * @param request request
     * @return 超时时间配置
     */
    protected boolean hasCustomTimeoutConfig(final VBTransportBaseRequest request) {
        // Only positive values count as overrides. For example conn 0, read 5 and write 0 returns
        // true because of the read timeout, while all zeros keeps the default client.
        if (request.getConnTimeOut() > 0) {
            return true;
        }

        if (request.getReadTimeOut() > 0) {
            return true;
        }

        if (request.getWriteTimeOut() > 0) {
            return true;
        }

        return request.getDNSTimeOut() > 0;
    }

    /**
     * 是否需要创建支持特殊操作的请求客户端
     *
     * @param request request
     * @return 存在需要支持的操作
     */
    protected boolean isNeedCreateCustomClient(final VBTransportBaseRequest request) {
        // The log tag built here is only used as a prefix for the messages below, which record why
        // a custom client is needed.
        boolean needCreateClient = false;

        String exceptionAddrress = VBTransportRequestAssistant.getLogTag(request.getTag(), request.getRequestId());

        // 超时时间配置
        if (hasCustomTimeoutConfig(request)) {
            needCreateClient = true;
            logi(exceptionAddrress + "has customTimeoutConfig, need create new okhttpclient");
        }

        if (isTryUseCellularNetwork(request)) {
            needCreateClient = true;
            logi(exceptionAddrress + "isTryUseCellularNetwork, need create new okhttpclient");
        }

        return needCreateClient;
    }

    /**
     * 是否尝试使用Cellular网络
     *
     * @param request request
     * @return 尝试使用Cellular网络
     */
    protected boolean isTryUseCellularNetwork(@NotNull final VBTransportBaseRequest request) {
        return request.isTryUseCellularNetwork();
    }

    /**
     * Log工具类, 错误类型的输出
     *
     * @param message 错误信息
     * @param throwable 错误信息的异常
     */
    protected void loge(final String message, final Throwable throwable) {
        VBTransportLog.e(TAG, message, throwable);
    }

    /**
     * Log 工具类, 正常信息的输出
     *
     * @param message 普通信息
     */
    protected void logi(final String message) {
        VBTransportLog.i(TAG, message);
    }

    /**
     * get new {@link OkHttpClient}
     *
     * @param context context
     * @return http client
     */
    protected abstract OkHttpClient getNewOkHttpClient(final Context context);

    /**
     * {@link #mHttpClient} 的reset
     */
    synchronized void reset() {
        logi("reset() reset OkHttp Client");
        if (mHttpClient != null) {
            // clear dns
            final VBTransportDnsStrategy dns = (VBTransportDnsStrategy) mHttpClient.dns();
            dns.clear();

            // 清除 connection
            final ConnectionPool connectionPool = mHttpClient.connectionPool();
            if (connectionPool != null) {
                // Eviction runs on the shared executor, so reset returns quickly. Clients already
                // handed out still hold this pool and lose its idle connections.
                VBTransportExecutors.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 放到线程池中执行，避免阻塞调用线程
                            connectionPool.evictAll();
                        } catch (Exception e) {
                            loge("reset() connectionPool evict all fail", e);
                        }
                    }
                });
            }
        }
        // Cleared even when nothing was cached, so the next getOkHttpClient call with reuse
        // enabled builds a new client. Clients created with reuse off were never stored and are
        // not touched.
        mHttpClient = null;
    }

    /**
     * 配置建连
     *
     * @param builder builder
     */
    protected void setConnectConfig(final OkHttpClient.Builder builder) {
        // 连接池设置
        final VBTransportConnectionPoolStrategy connectionPoolStrategy = new VBTransportConnectionPoolStrategy();
        // Every call creates a new pool sized from config, so clients built separately never share
        // connections.
        builder.connectionPool(connectionPoolStrategy.createConnPool());
    }

    /**
     * 配置dns
     *
     * @param builder builder
     */
    protected void setDnsConfig(final OkHttpClient.Builder builder) {
        // 接入调度 DNS 策略
        final VBTransportDnsStrategy dnsStrategy = new VBTransportDnsStrategy();
        builder.dns(dnsStrategy);

        // All calls of the client share one DNS strategy, while each call gets its own listener
        // tagged with the request id taken from that call.
        builder.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(@NotNull Call call) {
                long requestId = VBTransportRequestAssistant.getRequestId(call);
                return new VBTransportEventListener(requestId, dnsStrategy);
            }
        });
    }

    /**
     * 协议相关的配置
     *
     * @param builder builder
     */
    protected void setProtocolConfig(final OkHttpClient.Builder builder) {
        final VBTransportProtocolStrategy protocolStrategy = new VBTransportProtocolStrategy();
        // The protocol list depends on the device SDK level.
        builder.protocols(protocolStrategy.getSupportProtocolList(Build.VERSION.SDK_INT));
    }

    /**
     * 是否配置代理
     *
     * @param context context
     * @param builder builder
     */
    protected void setProxyConfig(final Context context, final OkHttpClient.Builder builder) {
        final VBTransportProxyStrategy proxyStrategy = new VBTransportProxyStrategy();
        final Proxy proxy = proxyStrategy.getProxy(context);
        // A null proxy leaves OkHttp's default proxy selection in place.
        if (proxy != null) {
            builder.proxy(proxy);
        }
    }

    protected void setRetryConfig(final OkHttpClient.Builder builder) {
        // OkHttp's built-in connection-failure retry stays on, and VBTransportRetryStrategy is
        // added as an application interceptor on top of it.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new VBTransportRetryStrategy());
    }

    /**
     * 设置Timeout相关配置
     */
    protected void setTimeOutConfig(final OkHttpClient.Builder builder) {
        final VBTransportTimeoutStrategy timeoutStrategy = new VBTransportTimeoutStrategy();
        final VBTransportTimeoutInfo timeoutInfo =
                timeoutStrategy.getTimeoutInfo(VBTransportNetwokTypeAssistant.getNetworkState());
        // The timeouts come from the current network state, so a client built on one network keeps
        // them after the network changes until a new client is built.
        int readWriteTimeout = timeoutInfo.getReadWriteTimeout();

        long connectAliveTimeout = timeoutInfo.getConnKeepAliveTimeout();
        // The connect timeout uses the keep-alive value from the timeout info, in seconds.
        builder.connectTimeout(connectAliveTimeout, TimeUnit.SECONDS);

        long receiveSendTimeout = readWriteTimeout;
        // Read and write share one value. The int is widened to long, so for example 15 sets both
        // to 15 seconds.
        builder.readTimeout(receiveSendTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(receiveSendTimeout, TimeUnit.SECONDS);
    }

    protected synchronized OkHttpClient getOkHttpClient(final Context context, boolean isConnReuseEnable) {
        // The reuse path lazily builds the shared client once under the lock, so concurrent first
        // callers get the same instance.
        if (isConnReuseEnable) {
            if (mHttpClient == null) {
                mHttpClient = getNewOkHttpClient(context);
            }
            return mHttpClient;
        }

        // Without reuse, each call builds a client, and with it a new connection pool, so nothing
        // is shared with other requests.
        return getNewOkHttpClient(context);
    }
}
