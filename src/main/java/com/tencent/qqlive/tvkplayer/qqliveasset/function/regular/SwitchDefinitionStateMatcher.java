/*
 * Singleton state check that accepts the same four states as SwitchDefinitionReadyStateMatcher:
 * prepared, started, paused and complete. isMatch hands them to the state's is method and returns
 * its result.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

/**
 * 仅在当前播放已经成功的情况下，才允许进行切换清晰度的操作。
 *
 */
public final class SwitchDefinitionStateMatcher implements ITVKStateMatcher {

    private SwitchDefinitionStateMatcher() {}

    public static final SwitchDefinitionStateMatcher instance = new SwitchDefinitionStateMatcher();

    @Override
    public final boolean isMatch(final ITVKPlayerState currentState) {
        int guard = TVKRegularSwitchDefinitionFunction.sMatcherGuard;
        // Any state outside these four, for example an error state, makes the definition switch
        // fail this check.
        return currentState.is(ITVKPlayerState.STATE.PREPARED,
                ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED,
                ITVKPlayerState.STATE.COMPLETE);
    }
}
