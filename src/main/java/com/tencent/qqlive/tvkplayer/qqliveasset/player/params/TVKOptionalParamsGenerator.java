/*
 * Collects every optional player parameter by running a fixed, statically registered chain of
 * builders and joining their outputs. The static initializer fills one shared list in a set order.
 * generateOptionalParamList walks that list on each call, passing every builder the same context
 * and live-mode flag. A builder with nothing to contribute returns an empty list, so it adds no
 * entries to the result.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public final class TVKOptionalParamsGenerator {
    /**
     * Filled once during class initialization and only read afterwards. Its order decides the
     * order of entries in the merged list.
     */
    private static final List<ITVKOptionalParamBuilder> sOptionalParamBuilderList = new ArrayList<>();

    static {
        sOptionalParamBuilderList.add(new TVKOPPlayerAndDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPSkipStartEndPositionBuilder());
        sOptionalParamBuilderList.add(new TVKOPAccurateSeekBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioProcessCbBuilder());
        sOptionalParamBuilderList.add(new TVKOPDropFrameBuilder());
        sOptionalParamBuilderList.add(new TVKOPDownloadProxyBuilder());
        sOptionalParamBuilderList.add(new TVKOPResetDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPVideoCaptureBuilder());
        sOptionalParamBuilderList.add(new TVKOPHlsTagCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferConfigBuilder());
        sOptionalParamBuilderList.add(new TVKAudioLatencyLimitBuilder());
        sOptionalParamBuilderList.add(new TVKOPThreadPriorityBuilder());
        sOptionalParamBuilderList.add(new TVKOPReleaseMediaCodecBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPVideoRenderConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPSubtitleOutputBuilder());
        sOptionalParamBuilderList.add(new TVKOPSelectDemuxerBuilder());
        sOptionalParamBuilderList.add(new TVKOPCustomizedSeiBuilder());
        sOptionalParamBuilderList.add(new TVKOPSeekConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDolbyVisionPacketCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPDrmConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioAVSyncStrategyBuilder());
    }

    /**
     * Returns a new list on each call, and addAll only reads each builder's list, so immutable
     * empty results cause no error. If two builders emit the same key, both entries appear, with
     * the earlier builder's entry first.
     */
    public static List<TPOptionalParam> generateOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        List<TPOptionalParam> paramList = new ArrayList<>();
        for (ITVKOptionalParamBuilder builder : sOptionalParamBuilderList) {
            paramList.addAll(builder.buildOptionalParamList(context, isLiveMode));
        }
        return paramList;
    }
}
