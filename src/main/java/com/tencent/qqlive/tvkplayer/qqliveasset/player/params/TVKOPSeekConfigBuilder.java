/*
 * Passes the seek_av_pts_align_max_threshold_ms config value to the player as a long option under
 * key 142.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TVKOPSeekConfigBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        // Only positive thresholds are forwarded: a configured 300 yields the single entry (142,
        // 300), while 0 or -1 yields an immutable empty list, so callers must not add to the
        // result.
        if (TVKMediaPlayerConfig.PlayerConfig.seek_av_pts_align_max_threshold_ms > 0) {
            TPOptionalParam optionalParam = new TPOptionalParam().
                    buildLong(142,
                            TVKMediaPlayerConfig.PlayerConfig.seek_av_pts_align_max_threshold_ms);
            List<TPOptionalParam> list = new ArrayList<>();
            list.add(optionalParam);
            return list;
        }
        return Collections.emptyList();
    }
}
