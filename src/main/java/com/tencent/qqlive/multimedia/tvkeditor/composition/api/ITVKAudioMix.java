package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.util.List;

/**
 * The audio mix of a composition: one set of input parameters per audio track.
 */
public interface ITVKAudioMix {
    ITVKAudioMixInputParams createAudioMixInputParams(ITVKMediaTrack track);

    void addAudioMixInputParams(ITVKAudioMixInputParams params);

    boolean removeAudioMixInputParams(ITVKAudioMixInputParams params);

    boolean removeAudioMixInputParams(ITVKMediaTrack track);

    ITVKAudioMixInputParams getAudioMixInputParams(ITVKMediaTrack track);

    List<ITVKAudioMixInputParams> getAllAudioMixInputParams();

    void removeAllAudioMixInputParams();
}
