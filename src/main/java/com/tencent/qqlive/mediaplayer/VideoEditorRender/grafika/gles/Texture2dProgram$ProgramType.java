package com.tencent.qqlive.mediaplayer.VideoEditorRender.grafika.gles;

/**
 * TEXTURE_2D has ordinal 0. Declaration order fixes the ordinals of all four constants.
 */
public enum Texture2dProgram$ProgramType {
    TEXTURE_2D,
    TEXTURE_EXT,
    TEXTURE_EXT_BW,
    TEXTURE_EXT_FILT
}
