/*
 * Accepts an argument array only when its first element, unboxed as an int, equals 4. One shared
 * instance is exposed through INSTANCE.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

public final class TrackIndexFourArgsMatcher implements ITVKArgsMatcher {

    public static final TrackIndexFourArgsMatcher INSTANCE = new TrackIndexFourArgsMatcher();

    @Override
    public final boolean isMatch(TVKPlayerContext context,
            Object[] args) {
        // A first element that is not a boxed Integer throws ClassCastException, and an empty
        // array throws an index exception.
        final int trackId = (int) args[0];
        return trackId == 4;
    }

    private TrackIndexFourArgsMatcher() {
        // singleton
    }
}
