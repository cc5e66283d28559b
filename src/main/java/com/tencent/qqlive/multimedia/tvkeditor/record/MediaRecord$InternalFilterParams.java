/*
 * Holds a filter id and one float parameter, both starting at zero.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

/**
 * 滤镜参数
 *
 */
class MediaRecord$InternalFilterParams {

    final MediaRecord mRecord;

    int filter = 0;
    float param = 0;

    private MediaRecord$InternalFilterParams(MediaRecord record){
        mRecord = record;
    }
}
