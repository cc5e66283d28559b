package com.lanvenex.icsdk.common;

import org.json.JSONObject;

/**
 * Read-only description of a projection target device: identity, network address, model details
 * and capability flags. toJSONObject gives a JSON form of the device for callers that need one.
 */
public interface IDevice {

    /**
     * 设备id
     * 
     * @return
     */
    String getId();

    /**
     * 设备名称
     * 
     * @return
     */
    String getName();

    /**
     * 设备型号
     * 
     * @return
     */
    String getModelName();

    /**
     * 设备IP
     * 
     * @return
     */
    String getIp();

    /**
     * 设备端口
     * 
     * @return
     */
    int getPort();

    /**
     * 获取当前设备的投屏版本
     * 
     * @return
     */
    int getProjectionVersion();

    /**
     * 是否支持url
     * 
     * @return
     */
    boolean isSupportUrl();

    /**
     * 是否支持wan内投屏
     * 
     * @return
     */
    boolean isSupportWan();

    /**
     * get the version name of app.
     * 
     * @return
     */
    String getAppVersion();

    /**
     * get model description
     * 
     * @return
     */
    String getModelDes();

    /**
     * get model number
     * 
     * @return
     */
    String getModelNumber();

    /**
     * get manuFacture
     * 
     * @return
     */
    String getManuFacture();

    /**
     * get IDevice.toJson
     * 
     * @return
     */
    JSONObject toJSONObject();

    /**
     * 获取投屏sdk配置的QUA
     * 
     * @return
     */
    String getQua();
}
