package com.tencent.ads.service;

/**
 * The ad SDK's hold on the player's events while its ads run. The splash manager lets go of it when
 * it stops; this build's ads take the player's events through their ad views, so nothing is held.
 */
public class PlayerEventListener {
    private static final PlayerEventListener INSTANCE = new PlayerEventListener();

    public static PlayerEventListener getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
