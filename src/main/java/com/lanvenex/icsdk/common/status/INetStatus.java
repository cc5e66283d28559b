/*
 * Contract for querying connectivity and for adding or removing NetworkChangeListener callbacks.
 * The queries cover availability, connection type, airplane mode, SIM, the Wi-Fi switch, Wi-Fi
 * link details, IP address and proxy.
 */
package com.lanvenex.icsdk.common.status;

/**
 * 网络状态接口
 */
public interface INetStatus {

    /**
     * 注册网络状态改变监听
     */
    void registerNetworkChangeListener(NetworkChangeListener l);

    /**
     * 注销网络状态改变监听
     */
    void unregisterNetworkChangeListener(NetworkChangeListener l);

    /**
     * 判断网络是否可用
     * @return true if net is available, otherwise false
     */
    boolean isNetAvailable();

    /**
     * 判断是否处于飞行模式
     */
    boolean isAirModeOpen();

    /**
     * The getters from here on carry no javadoc; link speed is returned as a String, while RSSI is
     * an int.
     */
    boolean isWifiEnabled();

    boolean hasSimCard();

    NetworkType getNetworkType();

    int getWifiRssi();

    String getWifiGateway();

    String getWifiSSID();

    String getWifiBSSID();

    String getWifiDhcpServer();

    String getIpAddress();

    String getNetworkTypeName();

    String getWifiDns();

    String getProxyHost();

    String getProxyPort();

    String getWifiLinkSpeed();
}
