/*
 * Contract for a media encoder: lifecycle calls, video frames as textures or pixel data, audio
 * frames, audio stream ids, and callbacks for state events and for encoded hardware output.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import java.nio.ByteBuffer;

public interface IMediaEncoder {
    /**
     * 准备，一些配置与编码器的配置
     */
    void prepare(MediaEncoderCommon.EncoderConfig config);

    /**
     * 开始编码
     */
    void start();

    /**
     * 停止编码
     */
    void stop();

    /**
     * 释放
     */
    void release();

    /**
     * 编码视频帧
     */
    void encodeVideoFrame(MediaEncoderCommon.TextureFrameData textureFrameData);

    /**
     * Pixel-buffer overload of video frame encoding.
     */
    void encodeVideoFrame(MediaEncoderCommon.PixelFrameData pixelFrameData);

    /**
     * 编码音频帧
     */
    void encodeAudioFrame(MediaEncoderCommon.AudioFrameData audioFrameData);

    /**
     * 创建音轨id
     */
    int createAudioStreamId(boolean isBackgroundMusic);

    /**
     * 编码器事件通知
     */
    void setEncoderCallBack(IEncoderCallBack callBack);

    interface IEncoderCallBack {
        /**
         * 编码器准备完毕
         */
        void onPrepared();

        /**
         * 编码发生错误
         */
        void onError(int errorCode);

        /**
         * 编码完毕
         */
        void onComplete();
    }

    /**
     * 编码器数据回调
     */
    interface IHwEncoderCallback {
        /**
         * Receives each encoded buffer with its valid length, muxer track id, presentation time in
         * microseconds and data type code.
         */
        void onMediaCodecEncodedData(ByteBuffer byteBuffer, int len, int muxerTrackId, long oriPtsUs, int dataType);
    }
}
