/*
 * Singleton argument matcher used as the onInfo trigger for the resource update function: it
 * matches when what is 1007 or 1008 and the input video info exists with isQQLiveAssetPlay() true.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * onInfo触发matcher: 播放中url过期/数据不足逻辑
 */
public final class UpdateResourceArgsMatcher implements ITVKArgsMatcher {
    public static final UpdateResourceArgsMatcher INSTANCE = new UpdateResourceArgsMatcher();

    private UpdateResourceArgsMatcher() {
    }

    @Override
    public final boolean isMatch(TVKPlayerContext playerContext, Object[] argArray) {
        // The what check runs first, so the context is read only for the two accepted codes; e.g.
        // 1007 goes on to the video info check, while 3 returns false at once.
        int what = (int) argArray[0];
        if (what != 1007 && what != 1008) {
            return false;
        }
        TVKPlayerVideoInfo playerVideoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        return  playerVideoInfo != null && playerVideoInfo.isQQLiveAssetPlay();
    }
}
