/*
 * Always sends two long options read from the runtime parameters: key 100 carries the last
 * position in milliseconds and key 500 carries the skip-end position in milliseconds, in that
 * order.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPSkipStartEndPositionBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        TVKPlayerRuntimeParam playerRuntimeParam = context.getRuntimeParam();

        // Both entries are added whatever their values, so zero positions still send (100, 0) and
        // (500, 0). getRuntimeParam must not return null here, or the getters throw.
        TPOptionalParam lastOptionalPosition = new TPOptionalParam()
                .buildLong(100,
                        playerRuntimeParam.getLastPositionMs());
        TPOptionalParam skipEndOptionalPosition = new TPOptionalParam()
                .buildLong(500,
                        playerRuntimeParam.getSkipEndPositionMs());

        List<TPOptionalParam> list = new ArrayList<>();
        list.add(lastOptionalPosition);
        list.add(skipEndOptionalPosition);
        return list;
    }
}
