/*
 * Callbacks that report an encoder's start with a reason code, its completion and its error codes.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

/**
 * 编码器回调接口
 */
public interface ITVKMediaEncoderListener {
    void onEncoderBegin(int reason);
    void onEncoderComplete();
    void onEncoderError(int error);
}
