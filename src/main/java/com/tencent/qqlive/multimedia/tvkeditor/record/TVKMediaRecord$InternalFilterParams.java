/*
 * Holds a filter number and its float parameter, tied to the owning recorder.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalFilterParams {
    int filter;
    float param;
    final TVKMediaRecord mediaRecord;

    private TVKMediaRecord$InternalFilterParams(TVKMediaRecord record) {
        this.mediaRecord = record;
    }
}
