/*
 * Track info for an audio track, carrying its index and its TVKNetVideoInfo.AudioTrackInfo.
 */
package com.tencent.qqlive.tvkplayer.logic;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

/**
 *  音轨数据类。
 */
public class AudioTrackData extends TVKTrackInfo {
    public int index;
    public TVKNetVideoInfo.AudioTrackInfo audioTrackInfo;
}
