package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;

/**
 * Decides from the player's context and the triggering call's arguments whether a function runs.
 */
public interface ITVKArgsMatcher {
    boolean isMatch(TVKPlayerContext playerContext, Object[] args);
}
