/*
 * Contract for a single-input Dolby Vision color management module with a selectable
 * picture-quality mode (bright 0, vivid 1, dark 2) and a setup call taking two config strings and
 * an option.
 */
package com.tencent.monet.api.module.singleinput;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.IMonetSingleInputModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMonetDolbyVisionColorManagementModule extends IMonetSingleInputModule {
    int MONET_DOLBY_PQ_MODE_BRIGHT = 0;
    int MONET_DOLBY_PQ_MODE_DARK = 2;
    int MONET_DOLBY_PQ_MODE_VIVID = 1;
    /**
     * These values equal the literal keys that SurfaceTextureParamTransfer reads from the texture
     * parameters.
     */
    String SURFACE_TEXTURE_PARAM_KEY_CODEC_FLUSH = "ParamKeyCodecFlush";
    String SURFACE_TEXTURE_PARAM_KEY_VIDEO_PACKET = "ParamKeyVideoPacket";

    int getPQMode();

    void setPQMode(int mode);

    void setup(@NonNull String primaryConfig, @NonNull String secondaryConfig, int option);

    @Retention(RetentionPolicy.SOURCE)
    @interface MonetDolbyPQMode {}
}
