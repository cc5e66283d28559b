/*
 * Describes the client device and app environment sent with ad requests, as eighteen string fields
 * encoded through JCE. readFrom and writeTo map the fields to tags 0 through 17 in declaration
 * order. The two methods and the full constructor must list the same fields with the same tags,
 * since a peer decodes by tag number, not by name. Every tag is optional on both paths.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Has no state beyond its public fields. AdRequestInfo nests it under tag 0 and keeps a static
 * instance of it as a decoding template.
 */
public final class AdPlatformInfo extends JceStruct
{
    /**
     * 手机品牌型号
     */
    public String hwmodel = "";
    /**
     * 手机类型
     */
    public String hwmachine = "";
    /**
     * 手机唯一标示
     */
    public String deviceToken = "";
    public String idfv = "";
    /**
     * 屏幕尺寸
     */
    public String screenSize = "";
    /**
     * appid
     */
    public String appid = "";
    /**
     * 网络类型
     */
    public String mobileNetworkCode = "";
    /**
     * 路由器mac地址
     */
    public String routerMacAddress = "";
    /**
     * 路由器的名称
     */
    public String wifiName = "";
    /**
     * 手机品牌
     */
    public String brands = "";
    /**
     * 手机mac地址
     */
    public String macaddress = "";
    /**
     * android唯一标示
     */
    public String androidid = "";
    public String mid = "";
    /**
     * 城市
     */
    public String city = "";
    /**
     * 街道
     */
    public String street = "";
    public String oauth_consumer_key = "";
    /**
     * 渠道
     */
    public String app_channel = "";
    public String openudid = "";
    /**
     * Leaves every field at its initializer, an empty string, so a fresh instance written out
     * emits all eighteen tags with empty values.
     */
    public AdPlatformInfo()
    {
    }

    /**
     * Each readString call passes false for the required flag, so a stream lacking a tag still
     * decodes. The tag numbers here must mirror writeTo exactly, for instance macaddress at 10 and
     * androidid at 11.
     */
    public void readFrom(JceInputStream _is)
    {
        // Calls run in ascending tag order, the same order in which writeTo emits them.
        this.hwmodel = _is.readString(0, false);
        this.hwmachine = _is.readString(1, false);
        this.deviceToken = _is.readString(2, false);
        this.idfv = _is.readString(3, false);
        this.screenSize = _is.readString(4, false);
        this.appid = _is.readString(5, false);
        this.mobileNetworkCode = _is.readString(6, false);
        this.routerMacAddress = _is.readString(7, false);
        this.wifiName = _is.readString(8, false);
        this.brands = _is.readString(9, false);
        this.macaddress = _is.readString(10, false);
        this.androidid = _is.readString(11, false);
        this.mid = _is.readString(12, false);
        this.city = _is.readString(13, false);
        this.street = _is.readString(14, false);
        this.oauth_consumer_key = _is.readString(15, false);
        this.app_channel = _is.readString(16, false);
        this.openudid = _is.readString(17, false);
    }

    /**
     * Each field is written only when non-null, so a null drops its tag from the output while an
     * empty string is still sent. For example, setting deviceToken to null yields a stream that
     * skips tag 2.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (this.hwmodel != null)
        {
            _os.write(this.hwmodel, 0);
        }
        if (this.hwmachine != null)
        {
            _os.write(this.hwmachine, 1);
        }
        if (this.deviceToken != null)
        {
            _os.write(this.deviceToken, 2);
        }
        if (this.idfv != null)
        {
            _os.write(this.idfv, 3);
        }
        if (this.screenSize != null)
        {
            _os.write(this.screenSize, 4);
        }
        if (this.appid != null)
        {
            _os.write(this.appid, 5);
        }
        if (this.mobileNetworkCode != null)
        {
            _os.write(this.mobileNetworkCode, 6);
        }
        if (this.routerMacAddress != null)
        {
            _os.write(this.routerMacAddress, 7);
        }
        if (this.wifiName != null)
        {
            _os.write(this.wifiName, 8);
        }
        if (this.brands != null)
        {
            _os.write(this.brands, 9);
        }
        if (this.macaddress != null)
        {
            _os.write(this.macaddress, 10);
        }
        if (this.androidid != null)
        {
            _os.write(this.androidid, 11);
        }
        if (this.mid != null)
        {
            _os.write(this.mid, 12);
        }
        if (this.city != null)
        {
            _os.write(this.city, 13);
        }
        if (this.street != null)
        {
            _os.write(this.street, 14);
        }
        if (this.oauth_consumer_key != null)
        {
            _os.write(this.oauth_consumer_key, 15);
        }
        if (this.app_channel != null)
        {
            _os.write(this.app_channel, 16);
        }
        if (this.openudid != null)
        {
            _os.write(this.openudid, 17);
        }
    }

    /**
     * Stores each argument as given, nulls included, so any field passed as null is one that
     * writeTo later leaves out.
     */
    public AdPlatformInfo(String hwmodel, String hwmachine, String deviceToken, String idfv, String screenSize, String appid, String mobileNetworkCode, String routerMacAddress, String wifiName, String brands, String macaddress, String androidid, String mid, String city, String street, String oauth_consumer_key, String app_channel, String openudid)
    {
        this.hwmodel = hwmodel;
        this.hwmachine = hwmachine;
        this.deviceToken = deviceToken;
        this.idfv = idfv;
        this.screenSize = screenSize;
        this.appid = appid;
        this.mobileNetworkCode = mobileNetworkCode;
        this.routerMacAddress = routerMacAddress;
        this.wifiName = wifiName;
        this.brands = brands;
        this.macaddress = macaddress;
        this.androidid = androidid;
        this.mid = mid;
        this.city = city;
        this.street = street;
        this.oauth_consumer_key = oauth_consumer_key;
        this.app_channel = app_channel;
        this.openudid = openudid;
    }
}
