/*
 * Stand-in for the TVK player SDK's runtime parameters (com.tencent.qqlive.tvkplayer.qqliveasset.context,
 * which the tree does not hold): the video information, tracks and positions learned while playing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

import java.util.ArrayList;
import java.util.List;

public class TVKPlayerRuntimeParam {
    private final List<TVKTrackInfo> mTrackInfoList = new ArrayList<>();
    private TVKNetVideoInfo mNetVideoInfo;
    private long mLastPositionMs;
    private long mSkipEndPositionMs;

    public List<TVKTrackInfo> getTrackInfoList() {
        return mTrackInfoList;
    }

    public TVKNetVideoInfo getNetVideoInfo() {
        return mNetVideoInfo;
    }

    public void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
        mNetVideoInfo = netVideoInfo;
    }

    public long getLastPositionMs() {
        return mLastPositionMs;
    }

    public void setLastPositionMs(long lastPositionMs) {
        mLastPositionMs = lastPositionMs;
    }

    public long getSkipEndPositionMs() {
        return mSkipEndPositionMs;
    }

    public void setSkipEndPositionMs(long skipEndPositionMs) {
        mSkipEndPositionMs = skipEndPositionMs;
    }
}
