/*
 * Singleton holding host-app settings for the ad center. These cover channel, MMA and log
 * switches, location data, an assets path, a Google flag, how landing pages open and a service
 * handler. Values are plain fields with setters and getters and no synchronization. setShowAdLog
 * also forwards its flag to AdCoreSetting so logging takes effect there.
 */
package com.tencent.adcore.service;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.view.AdCoreServiceHandler;

/**
 * 在使用广告中心时，一些个性化配置
 */
public class AppAdCoreConfig {
    /**
     * Values for the landing-page opening mode, whose default is WEBVIEW; NOT_SET is not
     * referenced inside this class.
     */
    public static final int BROWSER = 0;
    public static final int WEBVIEW = 1;
    public static final int NOT_SET = -99; // 没有设置

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class AppAdCoreConfigHolder {
        private static AppAdCoreConfig INSTANCE = new AppAdCoreConfig();
    }

    /**
     * Mutable holder of location fields, all filled by its constructor; the config keeps it null
     * until setLbsThing.
     */
    public static class LbsThing {
        /* 城市名*/
        public String city;
        /*城市id*/
        public String cityId;
        /*纬度数据*/
        public double latitude;
        /*经度数据*/
        public double longitude;
        /**
         * 精度
         */
        public float accuracy;

        public long lbsTime;
        public String street;
        /*区域号*/
        public String adCode;
        /*省份id*/
        public String provinceId;

        public LbsThing(String city, String cityId, double latitude, double longitude, float accuracy, long lbsTime, String street, String adCode, String provinceId) {
            this.city = city;
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.lbsTime = lbsTime;
            this.street = street;
            this.adCode = adCode;
            this.provinceId = provinceId;
        }
    }

    // App的分发渠道号
    private String mAppChannel = "";
    // 是否使用MMA
    private boolean mUseMma = true;
    // App开发调试时,是否需要使用广告中心输出Log
    private boolean mShowAdLog = false;



    // 用户的位置数据
    private LbsThing lbsThing ;
    /**
     * Null until setAssetsPath is called.
     */
    private String mAssetsPath = null;
    private boolean mIsForGoogle = false;
    // 打开落地页的方式: BROWSER 或 WEBVIEW
    private int mOpenLandingPageWay = WEBVIEW;
    /**
     * Null until setAdServiceHandler is called, so callers of getAdServiceHandler must handle
     * null.
     */
    private AdCoreServiceHandler mAdCoreServiceHandler;


    public AdCoreServiceHandler getAdServiceHandler() {
        return mAdCoreServiceHandler;
    }

    public void setAdServiceHandler(AdCoreServiceHandler adCoreServiceHandler) {
        this.mAdCoreServiceHandler = adCoreServiceHandler;
    }

    /**
     * Pushes the flag to AdCoreSetting on every call, so the stored value and that setting agree
     * only when changed through here.
     */
    public void setShowAdLog(boolean showAdLog) {
        this.mShowAdLog = showAdLog;
        AdCoreSetting.enableAdLog(mShowAdLog);
    }

    public void setUseMma(boolean useMma) {
        this.mUseMma = useMma;
    }

    public void setAppChannel(String appChannel) {
        this.mAppChannel = appChannel;
    }

    public void setLbsThing(LbsThing lbsThing) {
        this.lbsThing = lbsThing;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    public boolean isShowAdLog() {
        return mShowAdLog;
    }

    public boolean isUseMma() {
        return mUseMma;
    }

    public LbsThing getLbsThing() {
        return lbsThing;
    }

    public String getAssetsPath() {
        return mAssetsPath;
    }

    public void setAssetsPath(String pathName) {
        this.mAssetsPath = pathName;
    }

    public void setIsForGoogle(boolean isForGoogle) {
        mIsForGoogle = isForGoogle;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }

    public int getOpenLandingPageWay() {
        return mOpenLandingPageWay;
    }

    /**
     * Stores any int without checking it against BROWSER or WEBVIEW.
     */
    public void setOpenLandingPageWay(int landingPageWay) {
        mOpenLandingPageWay = landingPageWay;
    }

    public static AppAdCoreConfig getInstance() {
        return AppAdCoreConfigHolder.INSTANCE;
    }

    /**
     * Private so the holder is the only creator of the instance.
     */
    private AppAdCoreConfig() {

    }
}
