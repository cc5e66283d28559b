package com.tencent.qqlive.tvkplayer.ad.api.model;

/** What the ad manager tells the player with an ad event: when the ad was opened, and the ad's time then. */
public class AdInfo {
    public long openTimeMs;
    public long currentTime;
}
