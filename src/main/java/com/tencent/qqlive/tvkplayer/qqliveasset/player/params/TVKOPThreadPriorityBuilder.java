/*
 * Forwards five thread priorities from the player config to the player core as long options, one
 * per thread: work (key 80), demux (138), video decode (217), audio decode (218) and audio render
 * (413).
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPThreadPriorityBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        // No value is filtered or range-checked: whatever the config holds, including 0 or
        // negative numbers, is passed through as is.
        TPOptionalParam workPriority = new TPOptionalParam().
                buildLong(80,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_work_thread_priority);

        TPOptionalParam demuxPriority = new TPOptionalParam().
                buildLong(138,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_demux_thread_priority);

        TPOptionalParam videoDecodePriority = new TPOptionalParam().
                buildLong(217,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_video_decode_thread_priority);

        TPOptionalParam audioDecodePriority = new TPOptionalParam().
                buildLong(218,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_decode_thread_priority);

        TPOptionalParam audioRenderPriority = new TPOptionalParam().
                buildLong(413,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_render_thread_priority);

        // The result always has exactly five entries in this fixed order, since every call builds
        // all of them and neither context nor isLiveMode affects the output.
        List<TPOptionalParam> list = new ArrayList<>();
        list.add(workPriority);
        list.add(demuxPriority);
        list.add(videoDecodePriority);
        list.add(audioDecodePriority);
        list.add(audioRenderPriority);

        return list;
    }
}
