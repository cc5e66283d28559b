/*
 * Always returns one boolean option, key 444, carrying the enable_refactor_render config flag, so
 * the player core receives an explicit true or false on every call whatever the context or
 * isLiveMode.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPVideoRenderConfigBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        List<TPOptionalParam> list = new ArrayList<>();
        list.add(new TPOptionalParam()
                .buildBoolean(444,
                        TVKMediaPlayerConfig.PlayerConfig.enable_refactor_render));
        return list;
    }
}
