package com.tencent.qqlive.imagelib.inject.base.schedule;

/**
 * What a scheduled request fetches: the first frame of an animated image, the full image, or
 * something the schedule ignores.
 */
public enum LoadType {
    LOAD_FIRST_FRAME,
    LOAD_FULL_IMG,
    IGNORE
}
