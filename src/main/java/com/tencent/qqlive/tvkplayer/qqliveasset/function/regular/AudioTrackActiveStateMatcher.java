/*
 * Singleton state check for audio track selection that accepts the same three states as
 * ActivePlaybackStateMatcher: prepared, started and paused. isMatch passes them to the state's is
 * method.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

/**
 * <pre>
 * 支持播放的状态下才可以选择音轨。
 * </pre>
 */
public final class AudioTrackActiveStateMatcher implements ITVKStateMatcher {

    private AudioTrackActiveStateMatcher() {

    }

    public static final AudioTrackActiveStateMatcher instance = new AudioTrackActiveStateMatcher();

    @Override
    public final boolean isMatch(final ITVKPlayerState currentState) {
        int guard = TVKRegularSelectAudioTrackFunction.sMatcherGuard;
        // Any other state, including COMPLETE, yields false, so track selection is refused there.
        return currentState.is(ITVKPlayerState.STATE.PREPARED,
                ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED);
    }
}
