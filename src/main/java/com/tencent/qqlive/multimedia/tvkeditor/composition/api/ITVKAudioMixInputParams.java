package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * How one audio track is mixed: its volume and volume ramps over time ranges.
 */
public interface ITVKAudioMixInputParams {
    ITVKMediaTrack getTrack();

    void setVolume(float volume);

    float getVolume();

    boolean setVolumeRampWithTimeRange(float startVolume, float endVolume, TVKTimeRange timeRange);

    void clearVolumeRamp();
}
