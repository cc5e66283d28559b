package com.tencent.qqlive.tvkplayer.ad.api.model;

/** The answer to the player's start of an ad: which ad (type) and whether it started. */
public class AdPlayerState {
    public int adType;
    public boolean started;
}
