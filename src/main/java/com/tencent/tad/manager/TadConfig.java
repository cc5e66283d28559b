package com.tencent.tad.manager;

import com.tencent.ads.service.a_2;
import com.tencent.ads.service.x;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the ad configuration; most getters return the matching value from a_2.a(), so every read
 * reflects that object's current state.
 */
public class TadConfig {
    private long lastUpdateTime = 0L;

    /**
     * Package-private, so code outside this package obtains the instance through getInstance().
     */
    TadConfig() {
    }

    /**
     * Returns the one instance, which is created when the holder class is first initialized.
     */
    public static final synchronized TadConfig getInstance() {
        return TadConfigInstance.INSTANCE;
    }

    public void init() {
        x.a().f(TadUtil.getMid());
        x.a().a(TadUtil.getQq());
        a_2.a().b();
    }

    public String getVersion() {
        return a_2.a().B();
    }

    public int getCacheExpiredTime() {
        return a_2.a().S();
    }

    public int getConfigExpiredTime() {
        return a_2.a().A();
    }

    public int getSplashInterval() {
        return a_2.a().T();
    }

    public int getChannelInterval() {
        return a_2.a().U();
    }

    public int getWifiTimeout() {
        return a_2.a().E();
    }

    public int getWwanTimeout() {
        return a_2.a().W();
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public int getPvType() {
        return a_2.a().d();
    }

    public String getMindUrl() {
        return a_2.a().C();
    }

    public String getClickUrl() {
        return a_2.a().ad();
    }

    public String getExposureUrl() {
        return a_2.a().af();
    }

    public String getExceptionUrl() {
        return a_2.a().X();
    }

    public String getLviewUrl() {
        return a_2.a().ag();
    }

    public String getMonitorUrl() {
        return a_2.a().ah();
    }

    public HashMap<String, ArrayList<String>> getReportChannelType() {
        return a_2.a().ai();
    }

    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    /**
     * Sets the qq value again before refreshing, then passes force and the is_use_mma flag on. Any
     * Throwable is printed and swallowed, so callers never see a failed refresh.
     */
    public void update(boolean force) {
        try {
            x.a().a(TadUtil.getQq());
            boolean useMma = MediaPlayerConfig.c(null).is_use_mma;
            a_2.a().a(force, useMma);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always true, so callers that check this never take their no-SDK branch.
     */
    public boolean shouldUseAdSdk() {
        return true;
    }

    public int getDeviceLevel() {
        return a_2.a().ar();
    }

    public String getDefn() {
        return a_2.a().am();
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
     * Clamps the configured seconds, then converts them to milliseconds. Values above 6000 become
     * 180, not 6000. For example, 20 gives 30000, 120 gives 120000, and 7000 gives 180000.
     */
    public int getMonitorInterval() {
        int interval = a_2.a().V();
        if (interval < 30) {
            interval = 30;
        } else if (interval > 6000) {
            interval = 180;
        }

        return interval * 1000;
    }

    public String getDislikeUrl() {
        return a_2.a().Y();
    }

    public String getPlayStreamStartUrl() {
        return a_2.a().Z();
    }

    public boolean isStreamVideoAutoPlay(String androidid) {
        return a_2.a().f(androidid);
    }

    public String getPlayStreamCompleteUrl() {
        return a_2.a().ac();
    }

    public int getSplashWait() {
        return a_2.a().an();
    }

    public String getTableChannels() {
        return a_2.a().aa();
    }

    /**
     * Falls back to true when reading the setting throws.
     */
    public boolean useSplashCPM() {
        boolean result = true;

        try {
            result = a_2.a().ao();
        } catch (Throwable e) {
            ;
        }

        return result;
    }

    public boolean isUseWebp() {
        return a_2.a().J();
    }

    /**
     * Wrapped in nonNullString so callers get a String even when the value is missing.
     */
    public String getCompleteVideoUIChannels() {
        return TadUtil.nonNullString(a_2.a().ab());
    }

    public boolean autoplayStreamGif() {
        return a_2.a().ap();
    }

    // Lazily initialized singleton holder.
    static class TadConfigInstance {
        final static TadConfig INSTANCE = new TadConfig();

        private TadConfigInstance() {
        }
    }
}
