/*
 * Holds, process-wide, the settings the host app gives the ad SDK: a service handler, reporting
 * and logging switches, a channel, an assets path, a location snapshot and how landing pages open.
 * Each value is set and read directly with no validation, and the defaults below apply until the
 * matching setter runs.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

/**
 *  广告对应的App给广告的配置信息
 */

public class AppAdCoreConfig {

    public static final int NOT_SET = -99;

    /**
     * 打开落地页的方式,默认webview打开。
     */
    public static final int BROWSER = 0;
    /**
     * The default for mOpenLandingPageWay; BROWSER is the other mode constant defined here.
     */
    public static final int WEBVIEW = 1;

    /**
     * Null until setAdServiceHandler runs, so getAdServiceHandler returns null before then.
     */
    private AdCoreServiceHandler mAdCoreServiceHandler;
    private boolean mUseMma = true;
    private boolean mShowAdLog = false;
    private String mAppChannel = "";
    /**
     * Null, not empty, until setAssetsPath runs.
     */
    private String mAssetsPath = null;
    private boolean mIsForGoogle = false;
    /**
     * Null until setLbsThing supplies a snapshot. The object is stored by reference, so later
     * changes to its public fields show through getLbsThing.
     */
    private LbsThing lbsThing;
    private int mOpenLandingPageWay = WEBVIEW;

    /**
     * Plain value holder for one location fix; every field stays public and writable after
     * construction.
     */
    public static class LbsThing {
        public String city;
        public String cityId;
        public double latitude;
        public double longitude;
        public float accuracy;
        public long lbsTime;
        public String street;
        public String adCode;
        public String provinceId;
        public LbsThing(String city, String cityId, double latitude, double longitude, float accuracy, long lbsTime,
                        String street, String adCode, String provinceId) {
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

    public static AppAdCoreConfig getInstance() {
        return AppAdCoreConfigHolder.INSTANCE;
    }

    private static class AppAdCoreConfigHolder {
        /**
         * Holder idiom: the singleton is created once, on the first getInstance call, under JVM
         * class-initialization locking.
         */
        private static AppAdCoreConfig INSTANCE = new AppAdCoreConfig();
    }

    private AppAdCoreConfig() {
    }

    public AdCoreServiceHandler getAdServiceHandler() {
        return mAdCoreServiceHandler;
    }

    public boolean isUseMma() {
        return mUseMma;
    }

    public boolean isShowAdLog() {
        return mShowAdLog;
    }

    public String getAppChannel() {
        return mAppChannel;
    }

    public String getAssetsPath() {
        return mAssetsPath;
    }

    public LbsThing getLbsThing() {
        return lbsThing;
    }

    public int getOpenLandingPageWay() {
        return mOpenLandingPageWay;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }


    /**
     * 设置广告服务的handler
     */
    public void setAdServiceHandler(AdCoreServiceHandler adCoreServiceHandler) {
        mAdCoreServiceHandler = adCoreServiceHandler;
    }

    /**
     * 设置是否使用MMA上报,默认是使用的
     */
    public void setUseMma(boolean useMma) {
        mUseMma = useMma;
    }

    /**
     * 设置是否有广告log的打印,默认不打印
     */
    public void setShowAdLog(boolean showAdLog) {
        mShowAdLog = showAdLog;
    }

    /**
     * 设置应用channel
     */
    public void setAppChannel(String appChannel) {
        mAppChannel = appChannel;
    }

    public void setAssetsPath(String assetsPath) {
        mAssetsPath = assetsPath;
    }

    public void setIsForGoogle(boolean isForGoogle) {
        mIsForGoogle = isForGoogle;
    }

    public void setLbsThing(LbsThing thing) {
        lbsThing = thing;
    }

    /**
     * 设置落地页的打开方式
     */
    public void setOpenLandingPageWay(int openLandingPageWay) {
        // Any int is stored as given; nothing here checks that it is BROWSER or WEBVIEW.
        mOpenLandingPageWay = openLandingPageWay;
    }
}
