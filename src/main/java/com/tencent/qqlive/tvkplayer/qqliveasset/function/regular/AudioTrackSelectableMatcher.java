/*
 * Argument check for audio track selection. isMatch takes the requested track index from the first
 * argument and looks it up in the runtime track list. It accepts only when that track has type 2
 * and the input video info marks a QQLive asset play.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

import java.util.List;

/**
 * <pre>
 * 仅允许选择存在且类型为2的轨道，并且当前为QQLive资源播放
 * </pre>
 */
public final class AudioTrackSelectableMatcher implements ITVKArgsMatcher {

    private AudioTrackSelectableMatcher() {}

    public static final AudioTrackSelectableMatcher instance = new AudioTrackSelectableMatcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularSelectAudioTrackFunction.sMatcherGuard;
        boolean bMatch = false;
        // The first argument must be a boxed Integer. Unboxing a null throws NullPointerException,
        // and any other type throws ClassCastException instead of returning false.
        int trackIndex = (int) args[0];
        List<TVKTrackInfo> trackInfoList = context.getRuntimeParam().getTrackInfoList();
        // The size test comes first so that get is not reached for an index past the end. For
        // example, index 3 on a list of three tracks fails without a lookup.
        if ((trackInfoList.size() > trackIndex) && (trackInfoList.get(trackIndex).trackType == 2)) {
            // Video info is read only after the track test passes. If it is null, bMatch stays
            // false.
            TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
            if (videoInfo != null && videoInfo.isQQLiveAssetPlay()) {
                bMatch = true;
            }
        }

        return bMatch;
    }
}
