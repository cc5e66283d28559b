/*
 * Singleton state check that accepts the player only while it is prepared, started or paused.
 * Callers use the shared instance and pass the current player state to isMatch, which hands all
 * three states to the state's is method and returns its answer.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

/**
 * 判断播放器状态是否为可播放状态<br/>
 * 可播放状态包括以下:<br/>
 * [PREPARED]：已经初始化好，随时可以播放<br/>
 * [STARTED]：播放状态<br/>
 * [PAUSED]：暂停状态<br/>
 *
 */
public final class ActivePlaybackStateMatcher implements ITVKStateMatcher {

    /**
     * The private constructor means the instance field below is the one object of this type that
     * callers can reach.
     */
    private ActivePlaybackStateMatcher() {

    }

    public static final ActivePlaybackStateMatcher instance = new ActivePlaybackStateMatcher();

    @Override
    public final boolean isMatch(final ITVKPlayerState currentState) {
        int guard = TVKRegularAdaptiveDefinitionFunction.sMatcherGuard;
        // COMPLETE is not in the list, so a finished playback fails here, unlike in the
        // definition-switch state matchers.
        return currentState.is(ITVKPlayerState.STATE.PREPARED,
                ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED);
    }
}
