/*
 * Singleton argument matcher that ignores the trigger's arguments and matches when the input video
 * info exists and isLivePlay() is true, unlike the neighbouring matchers, which test
 * isQQLiveAssetPlay().
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

public final class SeekLiveLivePlayMatcher implements ITVKArgsMatcher {
    public static final SeekLiveLivePlayMatcher INSTANCE = new SeekLiveLivePlayMatcher();

    private SeekLiveLivePlayMatcher() {
    }

    @Override
    public final boolean isMatch(TVKPlayerContext playerContext, Object[] argArray) {
        TVKPlayerVideoInfo playerVideoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        // A null video info gives false rather than a call on null.
        return playerVideoInfo != null && playerVideoInfo.isLivePlay();
    }
}
