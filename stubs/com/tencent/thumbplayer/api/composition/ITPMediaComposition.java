// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.composition, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.composition;

/** A media made of tracks of clips played back to back. */
public interface ITPMediaComposition extends ITPMediaAsset {
    ITPMediaTrack addAVTrack();

    java.util.List<ITPMediaTrack> getAllAVTracks();
}
