package com.tencent.qqlive.tvkplayer.ad.api.model;

/** An ad's error as the ad manager reports it to the player. */
public class AdError {
    public int adType;
    public int errorType;
    public int errorCode;
    public String errorMsg;
    public long playTime;
    public boolean isCode200;
    public boolean noAdForStrategy;
    public long currentTime;
}
