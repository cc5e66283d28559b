/*
 * Always emits one long option under key 450. It is set to 1 when the current subtitle of the
 * runtime net video info has type 3, and to 0 otherwise.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPSubtitleOutputBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        TVKNetVideoInfo netVideoInfo = context.getRuntimeParam().getNetVideoInfo();
        // Each null check short-circuits the chain, so a missing net video info or a missing
        // current subtitle yields 0 instead of throwing.
        boolean isOutputSubtitle = netVideoInfo != null &&
                netVideoInfo.getCurSubtitle() != null &&
                netVideoInfo.getCurSubtitle().getSubtitleType() == 3;

        TPOptionalParam optionalParam = new TPOptionalParam().
                buildLong(450, isOutputSubtitle ? 1 : 0);
        List<TPOptionalParam> list = new ArrayList<>();
        list.add(optionalParam);

        return list;
    }
}
