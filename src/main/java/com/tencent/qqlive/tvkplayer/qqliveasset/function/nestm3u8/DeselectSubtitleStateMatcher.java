/*
 * Accepts a player state for deselecting a subtitle only when the player is prepared, started or
 * paused. One shared instance is exposed through INSTANCE, and the private constructor prevents
 * others.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

public final class DeselectSubtitleStateMatcher implements
        ITVKStateMatcher {

    public static final DeselectSubtitleStateMatcher INSTANCE =
            new DeselectSubtitleStateMatcher();

    @Override
    public final boolean isMatch(ITVKPlayerState playerState) {
        return playerState.is(ITVKPlayerState.STATE.PREPARED, ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED);
    }

    private DeselectSubtitleStateMatcher() {
        // singleton
    }
}
