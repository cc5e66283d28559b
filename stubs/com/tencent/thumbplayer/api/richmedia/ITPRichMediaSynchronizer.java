// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.richmedia;

/** Keeps a rich media source's features in step with the player. */
public interface ITPRichMediaSynchronizer {
    void setListener(ITPRichMediaSynchronizerListener listener);

    void setRichMediaSource(String richMediaSource);

    void prepareAsync();

    TPRichMediaFeature[] getFeatures();

    void selectFeatureAsync(int index, TPRichMediaRequestExtraInfo requestExtraInfo);

    void deselectFeatureAsync(int index);

    void reset();

    void release();
}
