package com.lanvenex.icsdk.common.status;

/**
 * 网络状态监听
 */
public interface NetworkChangeListener {

    /**
     * 网络恢复可用
     */
    void onNetworkAvailable();

    /**
     * 网络断开
     */
    void onNetworkLost();

    /**
     * 蓝牙开关变化回调
     *
     * @param aEnable true：打开，false：关闭
     */
    void onBlueToothChange(boolean aEnable);
}
