/*
 * Singleton state matcher that accepts the current player state when it is prepared, started or
 * paused, and takes nothing from the trigger arguments.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

public final class PreparedStartedPausedStateMatcher implements ITVKStateMatcher  {
    public static final PreparedStartedPausedStateMatcher INSTANCE = new PreparedStartedPausedStateMatcher();

    private PreparedStartedPausedStateMatcher() {
    }

    @Override
    public final boolean isMatch(ITVKPlayerState currPlayerState) {
        // One is() call receives all three states as alternatives, so one check covers the set.
        return currPlayerState.is(ITVKPlayerState.STATE.PREPARED, ITVKPlayerState.STATE.STARTED,
                ITVKPlayerState.STATE.PAUSED);
    }
}
