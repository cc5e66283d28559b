package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;

/**
 * Decides from the player's current state whether a function's trigger may run.
 */
public interface ITVKStateMatcher {
    boolean isMatch(ITVKPlayerState playerState);
}
