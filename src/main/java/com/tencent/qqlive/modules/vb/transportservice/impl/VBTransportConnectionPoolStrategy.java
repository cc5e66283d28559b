/*
 * Builds the OkHttp connection pool from the injected config, logging the idle-connection limit
 * and the keep-alive duration it uses.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import app.util.LogStringUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * 连接池策略，配置连接池的大小以及空闲连接的生命周期等参数
 */
class VBTransportConnectionPoolStrategy {

    ConnectionPool createConnPool() {
        int maxIdleConnections = VBTransportConfig.getMaxIdleConnections();
        int connKeepAliveDuration = VBTransportConfig.getConnectionKeepAliveDuration();
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                LogStringUtil.concatStringIntStringInt("setConnectConfig() maxIdleConnections:", maxIdleConnections,
                        ", connKeepAliveDuration:", connKeepAliveDuration));
        // The keep-alive value from config is read as seconds, for example 60 keeps idle
        // connections for one minute.
        return new ConnectionPool(maxIdleConnections, connKeepAliveDuration, TimeUnit.SECONDS);
    }
}
