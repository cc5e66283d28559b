/*
 * Describes a realtime poll for a splash ad in JCE tagged form. It holds request, SDK and platform
 * info, a date key, the current and long-term ad property sets, the play round, a timestamp, a
 * pre-request id and a launch type. The caller fills the fields and calls writeTo, which emits
 * tags 0 to 9 in ascending order. readFrom decodes the same tags in the same order, using the
 * static templates for the nested structs and for the element type of both lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdRealtimePollRequest extends JceStruct {

    static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
    static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
    static ArrayList<SplashAdPreloadAdProperty> cache_orderSet = new ArrayList<>();
    static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrderSet;

    /**
     * 广告请求的基本信息
     */
    public AdRequestInfo adRequestInfo;

    /**
     * SDK的相关信息
     */
    public AdSdkRequestInfo sdkRequestInfo;

    /**
     * 广告播放的platform的相关信息
     */
    public AdVideoPlatformInfo platformInfo;

    /**
     * 日期key
     */
    public String dateKey;

    /**
     * 广告属性集合
     */
    public ArrayList<SplashAdPreloadAdProperty> orderSet;

    /**
     * 长期广告属性集合
     */
    public ArrayList<SplashAdPreloadAdProperty> longTermOrderSet;
    /**
     * 播放轮次
     */
    public int playround;
    /**
     * 时间戳信息
     */
    public long timestamp;
    /**
     * 预请求ID
     */
    public String preRequestId;
    /**
     * 启动方式
     */
    public int launchType;

    // 读取时使用的模板对象
    static {
        // Each template list holds one property so the decoder knows the element type for tags 4
        // and 5. The two lists share an element type but keep separate templates.
        SplashAdPreloadAdProperty property = new SplashAdPreloadAdProperty();
        cache_orderSet.add(property);
        cache_longTermOrderSet = new ArrayList<>();
        SplashAdPreloadAdProperty longTermProperty = new SplashAdPreloadAdProperty();
        cache_longTermOrderSet.add(longTermProperty);
    }

    /**
     * Strings start empty and objects start null. An unset dateKey or preRequestId is therefore
     * still written, while unset nested structs and lists are skipped by writeTo.
     */
    public SplashAdRealtimePollRequest() {
        this.adRequestInfo = null;
        this.sdkRequestInfo = null;
        this.platformInfo = null;
        this.dateKey = "";
        this.orderSet = null;
        this.longTermOrderSet = null;
        this.playround = 0;
        this.timestamp = 0;
        this.preRequestId = "";
        this.launchType = 0;
    }

    public SplashAdRealtimePollRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, String dateKey, ArrayList<SplashAdPreloadAdProperty> orderSet, ArrayList<SplashAdPreloadAdProperty> longTermOrderSet, int playround, long timestamp, String preRequestId, int launchType) {
        this.adRequestInfo = adRequestInfo;
        this.sdkRequestInfo = sdkRequestInfo;
        this.platformInfo = platformInfo;
        this.dateKey = dateKey;
        this.orderSet = orderSet;
        this.longTermOrderSet = longTermOrderSet;
        this.playround = playround;
        this.timestamp = timestamp;
        this.preRequestId = preRequestId;
        this.launchType = launchType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All ten tags are read as optional, so a sender may omit any of them. Primitive fields
        // keep their current value when their tag is missing.
        this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 0, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_sdkRequestInfo, 1, false);
        this.platformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_platformInfo, 2, false);
        this.dateKey = jceInputStream.readString(3, false);
        this.orderSet = (ArrayList) jceInputStream.read(cache_orderSet, 4, false);
        this.longTermOrderSet = (ArrayList) jceInputStream.read(cache_longTermOrderSet, 5, false);
        this.playround = jceInputStream.read(this.playround, 6, false);
        this.timestamp = jceInputStream.read(this.timestamp, 7, false);
        this.preRequestId = jceInputStream.readString(8, false);
        this.launchType = jceInputStream.read(this.launchType, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // For example, a request with only playround set to 3 and everything else at the
        // constructor defaults writes tags 3, 6, 7, 8 and 9. The empty strings at tags 3 and 8 are
        // written; the null structs and lists are not.
        if (this.adRequestInfo != null) {
            jceOutputStream.write(this.adRequestInfo, 0);
        }
        if (this.sdkRequestInfo != null) {
            jceOutputStream.write(this.sdkRequestInfo, 1);
        }
        if (this.platformInfo != null) {
            jceOutputStream.write(this.platformInfo, 2);
        }
        if (this.dateKey != null) {
            jceOutputStream.write(this.dateKey, 3);
        }
        if (this.orderSet != null) {
            jceOutputStream.write(this.orderSet, 4);
        }
        if (this.longTermOrderSet != null) {
            jceOutputStream.write(this.longTermOrderSet, 5);
        }
        jceOutputStream.write(this.playround, 6);
        jceOutputStream.write(this.timestamp, 7);
        if (this.preRequestId != null) {
            jceOutputStream.write(this.preRequestId, 8);
        }
        jceOutputStream.write(this.launchType, 9);
    }
}
