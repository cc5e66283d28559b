/*
 * Supplies one shared OkHttpClient, built lazily from a pluggable AccClientConfig and discarded
 * whenever connectivity changes. The constructor registers a network listener. onConnected and
 * onConnectivityChanged call reset, which evicts the old client's pooled connections on an IO
 * thread and clears the field. The next client() call then rebuilds the client with the current
 * config and the proxy and timeouts that fit the network at that moment. client() and reset()
 * share the instance lock, so a rebuild and a reset never interleave.
 */
package com.tencent.qqlive.network;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.network.dns.RouteTaskDns;
import com.tencent.qqlive.network.trace.RequestEventListener;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class AccClientProvider {
    private static final int MAX_CONNECTIONS_PER_ROUTE = 5;

    /**
     * Default keep-alive in seconds for idle pooled connections, returned by
     * AccClientConfig.DEFAULT.
     */
    private static final int CONN_POOL_ALIVE_SECTION_TIME = 80;

    private static final int MAX_IDLE_CONNECTIONS = 10;

    public interface AccClientConfig {
        /**
         * Fallback config: no request detail recording, HTTP/1.1 only, and a pool of up to 10 idle
         * connections kept for 80 seconds.
         */
        AccClientConfig DEFAULT = new AccClientConfig() {
            @Override
            public boolean recordRequestDetails() {
                return false;
            }

            @Override
            public boolean enableHttp2() {
                return false;
            }

            @Override
            public int getConnPoolAliveSecondTime() {
                return CONN_POOL_ALIVE_SECTION_TIME;
            }

            @Override
            public int getMaxIdleConnPoolSize() {
                return MAX_IDLE_CONNECTIONS;
            }
        };

        boolean recordRequestDetails();

        boolean enableHttp2();

        int getConnPoolAliveSecondTime();

        int getMaxIdleConnPoolSize();

    }

    /**
     * Read only inside buildInner, so a new config takes effect on the next rebuild, not on a
     * client that is already built.
     */
    private static AccClientConfig sConfig = AccClientConfig.DEFAULT;


    private static final class Holder {
        private static final AccClientProvider instance = new AccClientProvider();
    }


    public static AccClientProvider get() {
        return Holder.instance;
    }

    /**
     * Null is ignored and the previous config stays in place.
     */
    public static void setConfig(AccClientConfig config) {
        if (config != null) {
            sConfig = config;
        }
    }


    /**
     * Disconnect does nothing; the client is dropped only once a network comes back or the network
     * type switches.
     */
    private NetworkMonitor.ConnectivityChangeListener mChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            reset();
        }

        @Override
        public void onDisconnected(APN apn) {

        }

        @Override
        public void onConnectivityChanged(APN prevApn, APN newApn) {
            reset();
        }
    };

    private OkHttpClient mHttpClient;


    private AccClientProvider() {
        NetworkMonitor.getInstance().register(mChangeListener);
    }


    /**
     * A client handed out before a reset keeps working, but its pooled connections are evicted and
     * later calls here get a freshly built client.
     */
    public synchronized OkHttpClient client() {
        if (mHttpClient == null) {
            mHttpClient = buildInner();
        }
        return mHttpClient;
    }


    private OkHttpClient buildInner() {
        OkHttpClient.Builder builder = HttpClientUtils.getCommonClientBuilder();
        final RequestEventListener eventListener = new RequestEventListener();
        eventListener.setRecordDetails(sConfig.recordRequestDetails());

        //1. 设置协议 HTTP2
        if (!sConfig.enableHttp2()) {
            // With HTTP/2 enabled the builder keeps OkHttp's default protocol list.
            builder.protocols(HttpClientUtils.Http1_protocol);
        }
        //2. 连接池
        builder.eventListener(eventListener).dns(new RouteTaskDns())
                .connectionPool(new ConnectionPool(sConfig.getMaxIdleConnPoolSize(),
                sConfig.getConnPoolAliveSecondTime(), TimeUnit.SECONDS));

        return NetOkHttpMonitor.inspectOkHttp(builder);
    }


    /**
     * Eviction runs on the IO thread using the captured pool, because the field is cleared right
     * after; any exception there is swallowed.
     */
    private synchronized void reset() {
        if (mHttpClient != null) {
            final ConnectionPool pool = mHttpClient.connectionPool();
            if (pool != null) {
                ThreadManager.getInstance().execIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pool.evictAll();
                        } catch (Exception ignore) {

                        }


                    }
                });
            }
        }

        mHttpClient = null;
    }


}
