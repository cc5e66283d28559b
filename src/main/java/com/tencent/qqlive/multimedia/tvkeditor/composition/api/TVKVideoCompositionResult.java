package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * What a video compositor hands back for one composition request.
 */
public class TVKVideoCompositionResult {
}
