/*
 * A video effect that only names the module the shared base class should create.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorCorrectionFx;

public class TVKColorCorrectionFx extends TVKMonetFxBase implements ITVKColorCorrectionFx {

    @Override
    public String getModuleName() {
        return "MonetColorCorrectionModule";
    }
}
