/*
 * Singleton argument matcher that ignores the trigger's arguments and matches when the player
 * context has input video info and isQQLiveAssetPlay() on it returns true.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

public final class RefreshWithReopenQQLiveAssetMatcher implements ITVKArgsMatcher {
    public static final RefreshWithReopenQQLiveAssetMatcher INSTANCE =
            new RefreshWithReopenQQLiveAssetMatcher();

    /**
     * Private so INSTANCE stays the only object; the matcher keeps no state between calls.
     */
    private RefreshWithReopenQQLiveAssetMatcher() {
    }

    @Override
    public final boolean isMatch(TVKPlayerContext playerContext, Object[] argArray) {
        TVKPlayerVideoInfo playerVideoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        // A missing video info short-circuits to false.
        return playerVideoInfo != null && playerVideoInfo.isQQLiveAssetPlay();
    }
}
