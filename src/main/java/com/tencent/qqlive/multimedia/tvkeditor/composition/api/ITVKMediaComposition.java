package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.util.List;

/**
 * A composition of media tracks to be played or exported.
 */
public interface ITVKMediaComposition {
    List<ITVKMediaTrack> getAllVideoTracks();
}
