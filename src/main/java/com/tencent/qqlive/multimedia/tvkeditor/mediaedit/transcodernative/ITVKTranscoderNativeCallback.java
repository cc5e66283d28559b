package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.transcodernative;

import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKVideoFrameParams;

/**
 * Receives the native transcoder's events and its decoded frames, one YUV frame or one frame per
 * track.
 */
public interface ITVKTranscoderNativeCallback {
    void onEvent(int what, byte[] data, long lparam, long wparam);

    void onVideoData_YUV(byte[] yData, byte[] uData, byte[] vData, int srcWidth, int srcHeight,
            int dstWidth, int dstHeight, int rotation, long lparam, int wparam);

    void onVideoData_multitrack(TVKVideoFrameParams[] frames, long lparam, int wparam);
}
