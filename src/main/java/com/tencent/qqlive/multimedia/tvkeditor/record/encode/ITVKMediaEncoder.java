/*
 * Declares an encoder contract: prepare it with an EncoderConfig, start it, feed it video frames
 * as pixel or texture data plus audio frames, then stop and release it. IEncoderCallBack reports
 * preparation, error codes and completion, and IHwEncoderCallback hands over each encoded output
 * buffer with its stream type, size, timestamp and flags.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import java.nio.ByteBuffer;

public interface ITVKMediaEncoder {
    interface IEncoderCallBack {
        void onPrepared();
        void onError(int err);
        void onComplete();
    }

    interface IHwEncoderCallback {
        /**
         * MediaCodec编码完成后，原始数据回调上来
         */
        void onMediaCodecEncodedData(ByteBuffer outputBuffer, int streamType,
                                     int size, long presentationTimeUs, int flags);
    }

    void prepare(TVKMediaEncoderCommon.EncoderConfig config);

    void start();

    void encodeVideoFrame(TVKMediaEncoderCommon.PixelFrameData pixelFrameData);

    void encodeVideoFrame(TVKMediaEncoderCommon.TextureFrameData textureFrameData);

    void encodeAudioFrame(TVKMediaEncoderCommon.AudioFrameData audioFrameData);

    void stop();

    void release();

    int createAudioStreamId(boolean isBgm);

    void setEncoderCallBack(IEncoderCallBack callBack);
}
