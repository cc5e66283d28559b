package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.List;

/**
 * Builds the optional parameters that the player core is opened with, from the player's context.
 */
public interface ITVKOptionalParamBuilder {
    List<TPOptionalParam> buildOptionalParamList(TVKPlayerContext context, boolean isLiveMode);
}
