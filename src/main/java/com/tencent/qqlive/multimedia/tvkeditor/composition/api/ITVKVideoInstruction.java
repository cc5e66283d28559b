package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

/**
 * What the video composition does over one time range.
 */
public interface ITVKVideoInstruction {
    void setTimeRange(TVKTimeRange timeRange);

    TVKTimeRange getTimeRange();

    void release();
}
