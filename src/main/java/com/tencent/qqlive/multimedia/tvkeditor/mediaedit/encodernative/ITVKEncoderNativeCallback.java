package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.encodernative;

/**
 * Receives the native encoder's events: what happened, its extra data and two arguments.
 */
public interface ITVKEncoderNativeCallback {
    void onEvent(int what, byte[] extData, long arg1, long arg2);
}
