/*
 * Track info for a subtitle track, carrying its index and its TVKNetVideoInfo.SubTitle details.
 */
package com.tencent.qqlive.tvkplayer.logic;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

/**
 * 字幕数据类。
 */
public class SubTitleTrackData extends TVKTrackInfo {
    public int index;
    public TVKNetVideoInfo.SubTitle subTitleInfo;
}
