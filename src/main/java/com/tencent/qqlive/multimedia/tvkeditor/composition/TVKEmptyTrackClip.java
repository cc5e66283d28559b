package com.tencent.qqlive.multimedia.tvkeditor.composition;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

/**
 * A placeholder clip on a track, holding timeline time without media; the definition strategy
 * skips such clips when it sizes a composition.
 */
public abstract class TVKEmptyTrackClip implements ITVKMediaTrackClip {
}
