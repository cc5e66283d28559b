package com.tencent.qqlive.mediaplayer.VideoEditorRender.grafika.gles;

/**
 * Has no members but ProgramType, the list of program kinds.
 */
public class Texture2dProgram {

/**
 * TEXTURE_2D has ordinal 0. Declaration order fixes the ordinals of all four constants.
 */
public enum ProgramType {
    TEXTURE_2D,
    TEXTURE_EXT,
    TEXTURE_EXT_BW,
    TEXTURE_EXT_FILT
}
}
