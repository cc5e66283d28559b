package com.tencent.tads.manager;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.tads.service.SplashConfig;

/**
 * The splash SDK's settings as its managers and reports read them: the splash values of SplashConfig
 * and the shared values (exception and mind urls, the update) of AdCoreConfig.
 */
public class TadConfig {
    private static final TadConfig INSTANCE = new TadConfig();

    public static TadConfig getInstance() {
        return INSTANCE;
    }

    private TadConfig() {
    }

    /** Refreshes the config from its server; force also when the last one has not expired. */
    public void update(boolean force) {
        AdCoreConfig.getInstance().update(force, SplashConfig.getInstance().isUseMma());
    }

    public boolean useSplashCPM() {
        return SplashConfig.getInstance().useSplashCPM();
    }

    public int getSplashWait() {
        return SplashConfig.getInstance().getSplashWait();
    }

    public int getCacheExpiredTime() {
        return SplashConfig.getInstance().getCacheExpiredTime();
    }

    public int getDeviceLevel() {
        return SplashConfig.getInstance().getDeviceLevel();
    }

    public String getSplashMonitorUrl() {
        return SplashConfig.getInstance().getSplashMonitorUrl();
    }

    public String getExposureUrl() {
        return SplashConfig.getInstance().getExposureUrl();
    }

    public String getClickUrl() {
        return SplashConfig.getInstance().getClickUrl();
    }

    public String getLviewUrl() {
        return SplashConfig.getInstance().getLviewUrl();
    }

    public String getExceptionUrl() {
        return AdCoreConfig.getInstance().getExceptionUrl();
    }

    public String getMindUrl() {
        return AdCoreConfig.getInstance().getMindUrl();
    }

    /** Pings go as GET requests with their values in the url. */
    public boolean isByGet() {
        return true;
    }
}
