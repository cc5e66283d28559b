/*
 * Adds one boolean option, key 219 set to true, to the player's optional parameters, but only when
 * the enable_release_media_codec_with_setsurface config flag is on. When the flag is off it
 * returns an empty mutable list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPReleaseMediaCodecBuilder implements ITVKOptionalParamBuilder {
    @Override
    @NonNull
    public List<TPOptionalParam> buildOptionalParamList(@NonNull TVKPlayerContext context, boolean isLiveMode) {
        List<TPOptionalParam> list = new ArrayList<>();
        if (TVKMediaPlayerConfig.PlayerConfig.enable_release_media_codec_with_setsurface) {
            list.add(new TPOptionalParam()
                    .buildBoolean(219, true));
        }
        return list;
    }
}
