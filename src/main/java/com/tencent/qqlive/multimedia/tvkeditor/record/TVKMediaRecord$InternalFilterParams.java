package com.tencent.qqlive.multimedia.tvkeditor.record;

/**
 * Holds a filter id and its float parameter.
 */
class TVKMediaRecord$InternalFilterParams {
    int filter;
    float param;
    final TVKMediaRecord this$0;

    private TVKMediaRecord$InternalFilterParams(TVKMediaRecord tVKMediaRecord) {
        this.this$0 = tVKMediaRecord;
    }
}
