/*
 * Adds a long option, key 136 with value 1, only when the video info has play type 5 and its
 * config map sets url_flv_video_size_changed to 1. Every other case, including missing video info,
 * gets an empty list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TVKOPSelectDemuxerBuilder implements ITVKOptionalParamBuilder {

    // 点播flv配置项：值为1时需要通过onVideoSizeChanged回调视频宽高
    private static final String URL_FLV_VIDEO_SIZE_CHANGED = "url_flv_video_size_changed";


    /**
     * Null video info returns false before any getter runs. The map lookup falls back to an empty
     * string and optInt is given 0 as its fallback, so only a value parsing to exactly 1 enables
     * the option.
     */
    private boolean isUrlFlvNeedVideoSizeChangedCallBack(TVKPlayerVideoInfo videoInfo) {

        return videoInfo != null && videoInfo.getPlayType() == 5 &&
                ParseUtils.optInt(videoInfo.getConfigMapValue(URL_FLV_VIDEO_SIZE_CHANGED, ""), 0) == 1;
    }

    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        List<TPOptionalParam> list = new ArrayList<>();
        if (isUrlFlvNeedVideoSizeChangedCallBack(context.getInputParam().getPlayerVideoInfo())) {
            list.add(new TPOptionalParam().buildLong(136, 1L));
            return list;
        }
        return Collections.emptyList();
    }
}
