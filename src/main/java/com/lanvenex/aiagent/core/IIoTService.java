package com.lanvenex.aiagent.core;

/**
 * Device lists and account info are passed as Strings. Control outcomes and account changes come
 * back through the listeners set here, not as return values.
 */
public interface IIoTService {


    int getProductId();

    /**
     * 控制设备开关，并获取控制结果
     *
     * @param deviceId 设备ID
     * @param turnOn   true-开 false-关
     */
    void controlDeviceOnOrOff(String deviceId, boolean turnOn);

    /**
     * 获取智能设备信息列表
     *
     * @return 设备数据列表
     */
    String getDeviceList();

    /**
     * 查询当前账户信息
     *
     * @return 账户信息
     */
    String getAccountInfo();

    /**
     * 登出当前设备账户
     */
    void logout();

    /**
     * 请求更新设备列表数据
     */
    void requestUpdateDeviceList();

    /**
     * 请求最新的设备列表数据
     */
    void requestNewestDeviceList();

    /**
     * 设置IoT设备状态更新监听
     *
     * @param listener
     */
    void setIoTDevicesListener(IIoTDeviceChangedListener listener);

    /**
     * 设置IoT账户状态更新监听
     *
     * @param listener
     */
    void setIoTAccountStatusListener(IIoTAccountStatusListener listener);

    /**
     * 设置IoT控制状态结果监听
     *
     * @param listener
     */
    void setControlDeviceListener(IIoTControlDeviceListener listener);
}
