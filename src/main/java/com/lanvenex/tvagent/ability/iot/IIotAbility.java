/*
 * Contract for a smart-home capability that IotAbility forwards each of its calls to. It covers
 * initialization, logout, switching a device by id, refreshing the device list and reading it and
 * the account as strings, and reading a product id. It also registers the three listener types
 * from the core package, and init is meant to run before all the other calls.
 */
package com.lanvenex.tvagent.ability.iot;

import android.content.Context;

import com.lanvenex.aiagent.core.IIoTAccountStatusListener;
import com.lanvenex.aiagent.core.IIoTControlDeviceListener;
import com.lanvenex.aiagent.core.IIoTDeviceChangedListener;

public interface IIotAbility {
    /**
     * 初始化智能家居，先于所有其他操作，放在初始化流程比较靠前的位置
     */
    void init(Context context);

    /**
     * 退出登陆，注销账号
     */
    void logout();

    /**
     * 开关智能家居设备
     */
    void controlDeviceOnOrOff(String deviceId, boolean checked);

    void requestNewestDeviceList();

    String getAccountInfo();
    
    String getDeviceList();
    
    int getProductId();
    
    void requestUpdateDeviceList();

    /**
     * 设置iot的一些sdk，账户状态相关回调
     */
    void setIotAccountStatusListener(IIoTAccountStatusListener listener);

    /**
     * 设置iot的设备变化回调监听
     */
    void setIotDevicesListener(IIoTDeviceChangedListener listener);

    /**
     * 设置独立语音能力控制iot设备的异常回调
     */
    void setControlDeviceListener(IIoTControlDeviceListener listener);
}
