package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.combinernative;

/**
 * Receives the native combiner's events: what happened, its extra data and two arguments.
 */
public interface ITVKCombinerNativeCallback {
    void onEvent(int what, byte[] extData, long arg1, long arg2);
}
