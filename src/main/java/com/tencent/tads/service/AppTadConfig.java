/*
 * Holds the parameters a host app passes to the ad SDK, as a singleton created on first use: a
 * channel id given as an int, enum or string, a service handler, an optional class loader, a mid
 * stored in AdCoreStore, and UI flags. The channel id reaches AdCoreSetting.initAdSetting either
 * right away from setChid(int) or setChid(String), or later from init(). init() prefers an int id
 * over the enum when both are set. setTadServiceHandler also forwards the handler to
 * AppAdCoreConfig, so both configs see the same handler.
 */
package com.tencent.tads.service;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.view.TadServiceHandler;

/**
 * 此类用于业务方传递参数
 */
public class AppTadConfig {

    /**
     * Holder idiom: the instance is built on the first call, and class initialization ensures only
     * one is created even across threads.
     */
    public static AppTadConfig getInstance() {
        return AppTadConfigHolder.instance;
    }

    private static class AppTadConfigHolder {
        private static final AppTadConfig instance = new AppTadConfig();
    }

    private static final String TAG = "AppTadConfig";

    private TadServiceHandler mTadServiceHandler;
    private APPTYPE mAppType;
    private ClassLoader mOuterClassLoader;
    /*标识是否使用本地图片分享，默认使用网络图*/
    private boolean mUseLocalImageForShare = false;
    private boolean useLandingActivty = true;
    /**
     * -1 means no int channel has been set; setChid(int) and init() act only on values above -1,
     * so 0 is a valid channel.
     */
    private int mChid = -1;
    private boolean useOrderSkip = false;//跳过按钮的使用

    /**
     * Falls back to the calling thread's context loader whenever no outer loader is stored, so
     * passing null to setCurrentClassLoader restores that default.
     */
    public ClassLoader getCurrentClassLoader() {
        if (mOuterClassLoader == null) {
            return Thread.currentThread().getContextClassLoader();
        } else {
            return mOuterClassLoader;
        }
    }

    public String getMid() {
        return AdCoreStore.getInstance().getMid();
    }

    public TadServiceHandler getTadServiceHandler() {
        return mTadServiceHandler;
    }

    /**
     * Call after the channel setters. With setChid(5) and setChid(APPTYPE.SPORT) both called, the
     * setting gets "5"; with only SPORT it gets "8" through APPTYPE.toString; with neither, no
     * setting is initialized.
     */
    public void init() {
        AdCoreSetting.enableAdLog(AppAdCoreConfig.getInstance().isShowAdLog());
        if (mChid > -1) {
            String adChid = String.valueOf(mChid);
            AdCoreSetting.initAdSetting(adChid);
            SLog.d("AppTadConfig", "set int chid: " + adChid);
        } else if (mAppType != null) {
            AdCoreSetting.initAdSetting(mAppType.toString());
            SLog.d("AppTadConfig", "set emun chid: " + mAppType.toString());
        }
    }

    public boolean isUseLandingActivty() {
        return useLandingActivty;
    }

    public boolean isUseOrderSkip() {
        return useOrderSkip;
    }

    /**
     * Only records the enum; nothing reaches AdCoreSetting until init runs.
     */
    public void setChid(APPTYPE appType) {
        mAppType = appType;
    }


    /**
     * Unlike the enum overload, this applies the value at once when it is non-negative, and also
     * stores it so a later init reapplies it.
     */
    public void setChid(int chid) {
        LogStringUtil.logAppendedIntDebug("setChid: ", chid, "AppTadConfig");
        mChid = chid;
        if (chid > -1) {
            String adChid = String.valueOf(chid);
            AdCoreSetting.initAdSetting(adChid);
        }
    }

    /**
     * Applied at once but not stored, so a later init can replace it with the int or enum value;
     * null or empty strings are ignored.
     */
    public void setChid(String chid) {
        SLog.d("AppTadConfig", "set chid by player: " + chid);
        if (!TextUtils.isEmpty(chid)) {
            AdCoreSetting.initAdSetting(chid);
        }
    }

    public void setCurrentClassLoader(ClassLoader classLoader) {
        mOuterClassLoader = classLoader;
    }

    public void setMid(String mid) {
        AdCoreStore.getInstance().setMid(mid);
    }

    /**
     * A null or empty version leaves the existing static SDK_VERSION unchanged.
     */
    public void setSdkVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            AdCoreSetting.SDK_VERSION = version;
        }
    }

    public void setTadServiceHandler(TadServiceHandler tadServiceHandler) {
        mTadServiceHandler = tadServiceHandler;
        AppAdCoreConfig.getInstance().setAdServiceHandler(mTadServiceHandler);
    }

    public void setUseLandingActivty(boolean isUseLandingActivty) {
        useLandingActivty = isUseLandingActivty;
    }

    /**
     * 设置是否使用本地图片分享
     * <p>
     * 默认使用网络图片分享，设置true，使用本地图片
     */
    public void setUseLocalImageForShare(boolean isUseLocalImage) {
        mUseLocalImageForShare = isUseLocalImage;
    }

    /**
     * 设置是否使用跳过按钮
     *
     * @param useOrderSkip 是否打开
     */
    public void setUseOrderSkip(boolean useOrderSkip) {
        this.useOrderSkip = useOrderSkip;
    }

    /**
     * 是否使用本地分享
     */
    public boolean useLocalImageForShare() {
        return mUseLocalImageForShare;
    }

    private AppTadConfig() {
    }

    /**
     * toString yields the numeric id, which init passes on as the channel string, e.g. MUSIC gives
     * "1".
     */
    public enum APPTYPE {
        VIDEO(0), MUSIC(1), SPORT(8), MAP(11), AUTO(15), STOCK(16), TTKB(14), QQBROWSER(38);
        private int appChid;

        APPTYPE(int appChid) {
            this.appChid = appChid;
        }

        @Override
        public String toString() {
            return String.valueOf(appChid);
        }
    }

}
