/*
 * Gives the ad module one place to read configuration: a single shared instance, created through a
 * nested holder class, forwards nearly every getter to the AdConfig singleton and a few to
 * AdCoreConfig or to fixed values. init seeds AdStore with the mid and uin from TadUtil and then
 * initialises AdConfig. update refreshes the uin and asks AdCoreConfig to update, passing along
 * AdConfig's MMA flag. The only state kept here is lastUpdateTime, which only its setter writes
 * and which init and update never touch.
 */
package com.tencent.tad.manager;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdStore;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the ad configuration; most getters return the matching value from AdConfig, so every read
 * reflects that object's current state.
 */
public class TadConfig {
    private long lastUpdateTime = 0L;

    /**
     * Package-private, so code in this package could build extra instances; everything else
     * reaches the shared one through getInstance.
     */
    TadConfig() {
    }

    public static final synchronized TadConfig getInstance() {
        return TadConfigInstance.INSTANCE;
    }

    public void init() {
        AdStore.getInstance().setMid(TadUtil.getMid());
        AdStore.getInstance().setUin(TadUtil.getQq());
        AdConfig.getInstance().init();
    }

    public String getVersion() {
        return AdConfig.getInstance().getVersion();
    }

    public int getCacheExpiredTime() {
        return AdConfig.getInstance().getCacheExpiredTime();
    }

    /**
     * Reads the expiry from AdCoreConfig, not AdConfig, unlike the cache expiry above.
     */
    public int getConfigExpiredTime() {
        return AdCoreConfig.getInstance().getExpiredTime();
    }

    public int getSplashInterval() {
        return AdConfig.getInstance().getSplashInterval();
    }

    public int getChannelInterval() {
        return AdConfig.getInstance().getChannelInterval();
    }

    public int getWifiTimeout() {
        return AdConfig.getInstance().getWifiTimeout();
    }

    public int getWwanTimeout() {
        return AdConfig.getInstance().getWwanTimeout();
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public int getPvType() {
        return AdConfig.getInstance().getPvType();
    }

    public String getMindUrl() {
        return AdConfig.getInstance().getMindUrl();
    }

    public String getClickUrl() {
        return AdConfig.getInstance().getClickUrl();
    }

    public String getExposureUrl() {
        return AdConfig.getInstance().getExposureUrl();
    }

    public String getExceptionUrl() {
        return AdConfig.getInstance().getExceptionUrl();
    }

    public String getLviewUrl() {
        return AdConfig.getInstance().getLviewUrl();
    }

    public String getMonitorUrl() {
        return AdConfig.getInstance().getMonitorUrl();
    }

    public HashMap<String, ArrayList<String>> getReportChannelType() {
        return AdConfig.getInstance().getReportChannelType();
    }

    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    /**
     * Any Throwable, whether from TadUtil.getQq or from AdCoreConfig, is printed and swallowed, so
     * callers get no sign that the update failed. The uin is pushed to AdStore first, so it is
     * already refreshed when AdCoreConfig.update runs.
     */
    public void update(boolean force) {
        try {
            AdStore.getInstance().setUin(TadUtil.getQq());
            boolean useMma = AdConfig.getInstance().isUseMma();
            AdCoreConfig.getInstance().update(force, useMma);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed at true regardless of AdConfig, so the not-use-sdk branch in TadHelper.getChannelAd is
     * never taken.
     */
    public boolean shouldUseAdSdk() {
        return true;
    }

    public int getDeviceLevel() {
        return AdConfig.getInstance().getDeviceLevel();
    }

    public String getDefn() {
        return AdConfig.getInstance().getDefn();
    }

    public boolean useAdvertSdk() {
        return true;
    }

    public boolean useAdvertSplash() {
        return true;
    }

    public boolean isByGet() {
        return true;
    }

    /**
     * Clamps the configured value before scaling by 1000: below 30 becomes 30, above 6000 becomes
     * 180 rather than 6000, and anything between is kept. For example 20 gives 30000, 120 gives
     * 120000 and 7000 gives 180000.
     */
    public int getMonitorInterval() {
        int interval = AdConfig.getInstance().getMonitorInterval();
        if (interval < 30) {
            interval = 30;
        } else if (interval > 6000) {
            interval = 180;
        }

        return interval * 1000;
    }

    public String getDislikeUrl() {
        return AdConfig.getInstance().getDislikeUrl();
    }

    public String getPlayStreamStartUrl() {
        return AdConfig.getInstance().getPlayStreamStartUrl();
    }

    public boolean isStreamVideoAutoPlay(String androidid) {
        return AdConfig.getInstance().isStreamVideoAutoPlay(androidid);
    }

    public String getPlayStreamCompleteUrl() {
        return AdConfig.getInstance().getPlayStreamCompleteUrl();
    }

    public int getSplashWait() {
        return AdConfig.getInstance().getSplashWait();
    }

    public String getTableChannels() {
        return AdConfig.getInstance().getTableChannels();
    }

    /**
     * Defaults to true: if AdConfig throws, the exception is dropped and true is returned.
     */
    public boolean useSplashCPM() {
        boolean result = true;

        try {
            result = AdConfig.getInstance().useSplashCPM();
        } catch (Throwable e) {
            ;
        }

        return result;
    }

    public boolean isUseWebp() {
        return AdConfig.getInstance().isUseWebp();
    }

    public String getCompleteVideoUIChannels() {
        return TadUtil.nonNullString(AdConfig.getInstance().getCompleteVideoUIChannels());
    }

    public boolean autoplayStreamGif() {
        return AdConfig.getInstance().autoplayStreamGif();
    }

    // Lazily initialized singleton holder.
    static class TadConfigInstance {
        final static TadConfig INSTANCE = new TadConfig();

        private TadConfigInstance() {
        }
    }
}
