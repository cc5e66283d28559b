package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * 外部业务注入配置
 */
public interface IVBTransportConfig {

    /**
     * 连接复用时间 （秒）
     *
     * @return connectionKeepAliveEnable time in seconds
     */
    int getConnectionKeepAliveDuration();

    /**
     * 最大空闲连接数
     *
     * @return maxIdleConnections
     */
    int getMaxIdleConnections();

    /**
     * QUIC请求允许的最大失败次数
     *
     * @return 最大允许失败次数
     */
    int getQUICRequestAllowMaxFailCount();

    /**
     * 是否启用算法优化
     *
     * @return 是否启用算法优化
     */
    boolean isEnableAlgorithmOptimize();

    /**
     * 是否开启QUIC AltSvc信息探测
     *
     * @return 是否开启QUIC AltSvc信息探测
     */
    boolean isEnableQUICAltSvcDetect();

    /**
     * QUIC请求失败, 重试时从H2开始
     *
     * @return 重试是否从H2开始
     */
    boolean isEnableRetryUseH2WhenQUICRequestFail();

    /**
     * 0-RTT开关
     *
     * @return true使能0-RTT，false为关闭。
     */
    boolean isEnableZeroRTT();

    /**
     * http2 开关, true开启，false关闭
     *
     * @return http2是否启用
     */
    boolean isHttp2Enable();

    /**
     * https 开关, true开启，false关闭
     *
     * @return https是否启用
     */
    boolean isHttpsEnable();

    /**
     * 是否为主进程
     *
     * @return 是否为主进程
     */
    boolean isMainProcess();

    /**
     * @return 是否启用QUIC协议传输
     */
    boolean isQUICProtocolEnabled();
}
