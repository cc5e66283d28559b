// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.composition, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.composition;

import java.util.List;

/** One track of a composition: its clips in play order. */
public interface ITPMediaTrack extends ITPMediaAsset {
    int addTrackClip(ITPMediaTrackClip clip);

    List<ITPMediaTrackClip> getAllTrackClips();
}
