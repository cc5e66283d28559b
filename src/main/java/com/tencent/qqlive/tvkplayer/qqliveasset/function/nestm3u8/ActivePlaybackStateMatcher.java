/*
 * Accepts a player state only when it is prepared, started or paused. A single shared instance is
 * exposed through INSTANCE, and the private constructor prevents any other instance.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

public final class ActivePlaybackStateMatcher implements ITVKStateMatcher {

    public static final ActivePlaybackStateMatcher INSTANCE = new ActivePlaybackStateMatcher();

    @Override
    public final boolean isMatch(ITVKPlayerState playerState) {
        return playerState.is(ITVKPlayerState.STATE.PREPARED, ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED);
    }

    private ActivePlaybackStateMatcher() {
        // singleton
    }
}
