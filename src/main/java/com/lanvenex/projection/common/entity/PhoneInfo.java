/*
 * Describes the phone side for Gson serialization, with annotated fields mapped to snake_case
 * names; toString renders it through the shared JSON.GSON() instance.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;

import java.io.Serializable;

@Keep
public class PhoneInfo implements Serializable {

    /**
     * 1.手机guid
     */
    public String guid;
    /**
     * 2.手机qua
     */
    public String qua;
    /**
     * 3.产品型号
     */
    @SerializedName("product_model")
    public String productModel;
    /**
     * 4.产品设备
     */
    @SerializedName("product_device")
    public String productDevice;
    /**
     * 5.产品品牌
     */
    @SerializedName("product_brand")
    public String productBrand;
    /**
     * 6.名称
     */
    public String name;
    /**
     * 7.应用名称
     */
    @SerializedName("app_name")
    public String appName;
    /**
     * 内部使用字段
     */
    @SerializedName("wifi_mac")
    public transient String wifiMac;
    /**
     * 内部使用字段
     */
    public transient String mac;
    /**
     * 8.应用版本
     */
    @SerializedName("app_version")
    public String appVersion;
    /**
     * PlayData.onGetPlatform hands this value to the bridge.
     */
    public String platform;
    public String resolution;

    public String state;  /* 状态 */

    /**
     * Holds the appid, vuserid and vusession that PlayData reports through the bridge; a null user
     * makes all three report empty strings.
     */
    public UserDetailInfo user;

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
