/*
 * Contract for a smart-home device service. After init, the device list is refreshed either on
 * user request or by debounced automatic updates, and devices are switched or controlled through a
 * parameter string. List changes reach the IotDevicesUpdateListener instances added and removed
 * here. Getters return the current device list, a home name and a JSON summary, and
 * clearIotDeviceInfo resets the device state.
 */
package com.lanvenex.tvagent.ability.iot.api;

import android.content.Context;

import com.lanvenex.aiagent.core.IIoTControlDeviceListener;
import com.lanvenex.tvagent.ability.iot.model.IotDevice;

import java.util.List;

import org.json.JSONObject;

public interface IotDevicesApi {
    /*初始化*/
    void init(Context context);

    /**
     * 由用户触发，请求最新设备数据，由于需要耗时，不能立马返回
     */
    void requestNewestDeviceList();

    /**
     * 不由用户触发，自动更新设备数据，内部防抖
     */
    void requestUpdateDeviceList();

    /**
     * 控制智能家居设备
     */
    void controlDevice(String pramas);

    /**
     * 开关智能家居设备
     */
    void controlDeviceOnOrOff(String deviceId, boolean onIfTrue);

    /**
     * 注册监听智能设备列表变化
     */
    void addUpdateDevicesListener(IotDevicesUpdateListener listener);

    /**
     * 移除智能设备列表变化通知
     */
    void removeUpdateDevicesListener(IotDevicesUpdateListener listener);

    /**
     * 获取当前智能设备列表
     */
    List<IotDevice> getDeviceList();

    /**
     * 返回家庭名字
     *
     * @return 家庭名字
     */
    String getDeviceName();

    /**
     * 清除智能设备状态
     */
    void clearIotDeviceInfo();

    /**
     * 智能家居的部分信息
     */
    JSONObject getIotInfo();


    void setControlDeviceListener(IIoTControlDeviceListener controlDeviceListener);
}
