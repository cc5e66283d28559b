package com.tencent.tads.data;

/**
 * One entry of the lview answer's index: the day (channel) and the splash slot of that day.
 */
public class SplashAdItem {
    private final String channel;
    private final TadLocItem splashAd;

    public SplashAdItem(String channel, TadLocItem splashAd) {
        this.channel = channel;
        this.splashAd = splashAd;
    }

    public String getChannel() {
        return channel;
    }

    public TadLocItem getSplashAd() {
        return splashAd;
    }
}
