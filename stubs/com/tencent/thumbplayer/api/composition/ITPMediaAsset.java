// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.composition, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.composition;

/** A media the player plays; its length is the sum of its clips' lengths. */
public interface ITPMediaAsset {
    long getDurationMs();
}
