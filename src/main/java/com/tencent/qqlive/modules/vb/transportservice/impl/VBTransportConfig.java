/*
 * Static access point to the configuration injected by the host app through IVBTransportConfig.
 * setConfigImpl must run before any getter other than getTimeStamp, since each of the others calls
 * a method on the stored instance and throws NullPointerException while it is null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.SystemClock;

/**
 * 传输模块依赖的配置
 */
class VBTransportConfig {

    private static IVBTransportConfig sConfigImpl;

    /**
     * 连接复用时间 （秒）
     */
    static int getConnectionKeepAliveDuration() {
        return sConfigImpl.getConnectionKeepAliveDuration();
    }

    /**
     * 最大空闲连接数
     */
    static int getMaxIdleConnections() {
        return sConfigImpl.getMaxIdleConnections();
    }

    /**
     * QUIC请求允许的最大失败次数
     *
     * @return 最大允许失败次数
     */
    static int getQUICRequestAllowMaxFailCount() {
        return sConfigImpl.getQUICRequestAllowMaxFailCount();
    }

    static long getTimeStamp() {
        // Milliseconds since boot, which keep counting in deep sleep and are unaffected by
        // wall-clock changes, so they suit measuring intervals.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 是否启用DNS Cache
     */
    static boolean isEnableDnsCache() {
        return sConfigImpl.isEnableRetryUseH2WhenQUICRequestFail();
    }

    /**
     * 是否开启QUIC AltSvc信息探测
     *
     * @return 是否开启QUIC AltSvc信息探测
     */
    static boolean isEnableQUICAltSvcDetect() {
        return sConfigImpl.isEnableQUICAltSvcDetect();
    }

    static boolean isHttp2Enable() {
        return sConfigImpl.isHttp2Enable();
    }

    static boolean isHttpsEnable() {
        return sConfigImpl.isHttpsEnable();
    }

    static boolean isMainProcess() {
        return sConfigImpl.isMainProcess();
    }

    /**
     * @return 是否启用QUIC协议传输
     */
    static boolean isQUICProtocolEnabled() {
        return sConfigImpl.isQUICProtocolEnabled();
    }

    static void setConfigImpl(IVBTransportConfig configImpl) {
        // A later call replaces the instance for every subsequent getter call.
        sConfigImpl = configImpl;
    }
}
