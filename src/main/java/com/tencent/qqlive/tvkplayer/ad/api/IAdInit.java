package com.tencent.qqlive.tvkplayer.ad.api;

/**
 * Sets up the ad SDK's side of the player once, when the player SDK starts.
 */
public interface IAdInit {
    void init();
}
