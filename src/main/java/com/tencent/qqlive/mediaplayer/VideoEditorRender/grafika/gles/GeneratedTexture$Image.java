package com.tencent.qqlive.mediaplayer.VideoEditorRender.grafika.gles;

/**
 * COARSE has ordinal 0 and FINE has ordinal 1. Reordering the constants swaps them.
 */
public enum GeneratedTexture$Image {
    COARSE,
    FINE
}
