package com.facebook.pipeline_context;

/**
 * What a load asks for: the image as is, only its first frame, or the full image directly or once
 * its first frame is shown.
 */
public enum LoadType {
  LOAD_IMAGE_ORIGIN,
  LOAD_FIRST_FRAME_ONLY,
  LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME,
  LOAD_FULL_IMAGE_DIRECTLY,
  LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY
}
