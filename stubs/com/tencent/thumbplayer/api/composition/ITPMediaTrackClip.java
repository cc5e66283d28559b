// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.composition, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.composition;

/** One clip of a track: a URL and its length. */
public interface ITPMediaTrackClip extends ITPMediaAsset {
    String getUrl();

    void setOriginalDurationMs(long durationMs);
}
