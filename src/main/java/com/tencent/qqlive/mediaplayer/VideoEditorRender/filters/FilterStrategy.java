package com.tencent.qqlive.mediaplayer.VideoEditorRender.filters;

/**
 * Has no members but FilterType, the list of filter kinds.
 */
public class FilterStrategy{

/**
 * Package-private. Declaration order fixes each constant's ordinal, so inserting or reordering
 * shifts later values.
 */
enum FilterType {
    NONE,
    GRAYSCALE,
    WHITE_BALANCE,
    SOBEL_EDGE_DETECTION,
    HAZE,
    SHARPENESS,
    CONTRAST,
    SATURATION,
    PIXELATION,
    INVERT,
    LOOKUP_AMATORKA,
    BLEND_TWO_TEXTURE,
    COLOR_BLINDNESS,
    DALTONIZE,
    DCPDEHAZE,
    ADDBLEND,
    MIXCANVAS,
    SINGLECANVAS,
    PBORECORDER,
    BEAUTIFY
}
}
