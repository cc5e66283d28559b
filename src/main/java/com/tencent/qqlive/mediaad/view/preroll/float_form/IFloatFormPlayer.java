/*
 * Player-side hooks, with no arguments or results, for pausing and resuming playback.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

/**
 * 浮层表单需要在适当时机对播放器进行暂停/恢复操作，此处做了个抽象
 */
public interface IFloatFormPlayer {
    void pauseForFloatForm();

    void resumeForFloatForm();
}
