/*
 * Singleton state check for definition switching that accepts the prepared, started, paused and
 * complete states. Unlike ActivePlaybackStateMatcher, it still matches after playback has
 * completed.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

/**
 * 仅在当前播放器的状态为支持【切换】的情况下，才允许进行切换清晰度的操作。
 *
 */
public final class SwitchDefinitionReadyStateMatcher implements ITVKStateMatcher {

    private SwitchDefinitionReadyStateMatcher() {}

    public static final SwitchDefinitionReadyStateMatcher instance = new SwitchDefinitionReadyStateMatcher();

    @Override
    public final boolean isMatch(final ITVKPlayerState currentState) {
        int guard = TVKRegularSwitchDefinitionFunction.sMatcherGuard;
        // Adding COMPLETE lets a definition switch go ahead after playback has finished. Every
        // other state gives false.
        return currentState.is(ITVKPlayerState.STATE.PREPARED,
                ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED,
                ITVKPlayerState.STATE.COMPLETE);
    }
}
