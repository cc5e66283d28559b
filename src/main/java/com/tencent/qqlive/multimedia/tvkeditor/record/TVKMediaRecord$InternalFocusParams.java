/*
 * Carries a focus request (point x, y, plus width, height and focus size) as the object of message
 * 8; toString gives, for example, focus area [ x * y :0.5*0.5 w * h :1080*1920 size :100].
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalFocusParams {
    int focusSize;
    int height;
    final TVKMediaRecord mediaRecord;
    int width;
    float x;
    float y;

    TVKMediaRecord$InternalFocusParams(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public String toString() {
        return "focus area [ x * y :" + this.x + "*" + this.y + " w * h :" + this.width + "*" + this.height + " size :" + this.focusSize + "]";
    }
}
