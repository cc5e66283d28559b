package com.tencent.qqlive.mediaplayer.player;

/**
 * Set on a player (IPlayerBase.setPlayerListener) to hear from it.
 */
public interface PlayerCallback {
}
