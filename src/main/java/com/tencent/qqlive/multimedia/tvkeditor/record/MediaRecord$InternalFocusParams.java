/*
 * Carries a focus point, a view size and a focus size to MediaRecord.doSetFocusArea through
 * message what 8. toString formats these values for logs.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalFocusParams {

    final MediaRecord mRecord;

    float x;
    float y;
    int width;
    int height;
    int focusSize;

    MediaRecord$InternalFocusParams(MediaRecord record){
        mRecord = record;
    }

    @Override
    public String toString() {
        return "focus area [ x * y :" + x + "*" + y +
                " w * h :" + width + "*" + height +
                " size :" + focusSize + "]";
    }
}
