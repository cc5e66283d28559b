/*
 * Emits a single boolean option under key 201 when the reset_decoder_on_def_switch config flag is
 * set, and an immutable empty list otherwise.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TVKOPResetDecoderBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        if(TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch) {
            // The value passed is the flag read again, so inside this branch it is always true.
            // When the flag is off, no key-201 entry is sent at all, rather than an explicit
            // false.
            TPOptionalParam defResetDecoderParam = new TPOptionalParam()
                    .buildBoolean(201, TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch);
            List<TPOptionalParam> list = new ArrayList<>();
            list.add(defResetDecoderParam);
            return list;
        }
        return Collections.emptyList();
    }
}
