/*
 * Receives LongVideoController's play-end signal and full-video button clicks with the position.
 */
package com.tencent.qqlive.mediaad.view.preroll.longvideo;

public interface LongVideoEventListener {
    void onPlayEnd();

    void onFullVideoButtonClick(int position);
}
