package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.util.List;

/**
 * One track of a composition (media type 1 video, 2 audio), the clips on it and how long it lasts
 * on the timeline.
 */
public interface ITVKMediaTrack {
    int getMediaType();

    List<ITVKMediaTrackClip> getAllTrackClips();

    long getTimelineDuration();
}
