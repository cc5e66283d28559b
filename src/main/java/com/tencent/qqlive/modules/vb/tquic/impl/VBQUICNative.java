/*
 * Wraps one TnetQuicRequest, the handle to the native QUIC code, together with the host and IP it
 * connects to. The constructor is reachable only through Builder. It builds a TnetConfig from
 * VBTQUICConfig, using the defaults in VBQUICConstants when a configured timeout is zero or
 * negative. It also hands the builder's network callback to the native request. After
 * construction, each public method forwards directly to the native request: connect, addHeader,
 * sendRequest, getRequestStat, cancelRequest and destroy.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.callback.IVBNetworkCallback;

import java.util.Objects;

/**
 * 封装T-QUIC Native层请求，外部需要与Native交互时，通过VBQUICNative进行
 */
public class VBQUICNative {

    private TnetQuicRequest mTnetQuicRequest;
    private String mHost;
    private String mIp;

    private VBQUICNative(Builder builder) {
        mHost = builder.host;
        mIp = builder.ip;
        // Example: a configured connect timeout of 0 or -1 becomes 20000 ms, while 5000 is kept;
        // the total timeout is not configurable and is always 600000 ms.
        int connectTimeoutMillis = VBTQUICConfig.getConnectTimeoutMillis();
        if (connectTimeoutMillis <= 0) {
            connectTimeoutMillis = VBQUICConstants.CONNECT_TIMEOUT_MILLIS;
        }
        int idleTimeoutMillis = VBTQUICConfig.getIdleTimeoutMillis();
        if (idleTimeoutMillis <= 0) {
            idleTimeoutMillis = VBQUICConstants.IDLE_TIMEOUT_MILLIS;
        }
        final TnetConfig config = new TnetConfig.Builder()
                .setConnectTimeoutMillis(connectTimeoutMillis)
                .setIdleTimeoutMillis(idleTimeoutMillis)
                .setTotalTimeoutMillis(VBQUICConstants.TOTAL_TIMEOUT_MILLIS)
                //启用0RTT建连
                .setForceZeroRTT(VBTQUICConfig.isEnableZeroRTT())
                //启用TNET指定的时延优化算法
                .setEnableCongetionOptimization(VBTQUICConfig.isEnableAlgorithmOptimize()).build();
        // The builder's callback is passed on as is; only the setter validates it, so build()
        // without netWorkCallback or host leaves those fields null.
        mTnetQuicRequest = new TnetQuicRequest(builder.callback, config, 0);
    }

    /**
     * 请求头添加 key-value
     *
     * @param key   头部key
     * @param value 头部value
     */
    public void addHeader(String key, String value) {
        mTnetQuicRequest.addHeaders(key, value);
        // This goes through d(), which is disabled, so header values are never actually logged.
        VBQUICLog.d(VBQUICLog.TAG_NATIVE, String.format("addHeader key = %s, value = %s", key, value));
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        // Exceptions from the native cancel are caught and logged, so cancelRequest never throws
        // an Exception to its caller.
        try {
            mTnetQuicRequest.cancelRequest();
        } catch (Exception e) {
            e.printStackTrace();
            VBQUICLog.e(VBQUICLog.TAG_NATIVE, "cancel throw exception");
        }
        VBQUICLog.d(VBQUICLog.TAG_NATIVE, new StringBuilder("cancel request url=").append(mHost).toString());
    }

    /**
     * 创建QUIC连接
     */
    public void connect() {
        // ip may be null here because the builder does not require it.
        mTnetQuicRequest.connect(mHost, mIp);
    }

    /**
     * QUIC请求释放资源
     */
    public void destroy() {
        // Unlike cancelRequest, destroy has no try/catch, so any exception from the native side
        // reaches the caller.
        mTnetQuicRequest.destroy();
    }

    public TnetStats getRequestStat() {
        return mTnetQuicRequest.getRequestStat();
    }

    /**
     * 发起QUIC请求
     *
     * @param data   请求数据
     * @param size   size大小
     * @param isEnd  判断请求是否结束
     */
    public void sendRequest(byte[] data, int size, boolean isEnd) {
        // size is passed through untouched; VBQUICOutputStream supplies either the array length or
        // the count it has validated.
        mTnetQuicRequest.sendRequest(data, size, isEnd);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String host;
        private String ip;
        private IVBNetworkCallback callback;

        private Builder() {
        }

        public VBQUICNative build() {
            return new VBQUICNative(this);
        }

        public Builder host(String host) {
            Objects.requireNonNull(host, "host == null");
            this.host = host;
            return this;
        }

        /**
         * Unlike host and callback, ip is accepted as null.
         */
        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder netWorkCallback(IVBNetworkCallback callback) {
            Objects.requireNonNull(callback, "networkCallback == null");
            this.callback = callback;
            return this;
        }
    }
}
