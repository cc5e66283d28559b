/*
 * Stand-in for the TVK player SDK's input parameters (com.tencent.qqlive.tvkplayer.qqliveasset.context,
 * which the tree does not hold): the video the player was opened with.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

public class TVKPlayerInputParam {
    private TVKPlayerVideoInfo mPlayerVideoInfo;

    public TVKPlayerVideoInfo getPlayerVideoInfo() {
        return mPlayerVideoInfo;
    }

    public void setPlayerVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        mPlayerVideoInfo = playerVideoInfo;
    }
}
