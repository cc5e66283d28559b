package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoFrameCapture.OnCaptureCompletionListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoFrameCapture.OnCaptureErrorListener;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoFrameCapture.OnCaptureFrameOutListener;

/**
 * des VideoFrameCaptureSession抽象接口定义
 **/
public interface ITVKVideoFrameCaptureSession {

    /**
     * 开始
     */
    void startCapture();

    /**
     * 跳转
     * @param pos
     */
    void seekTo(int pos);

    /**
     * 暂停
     */
    void pauseCapture();

    /**
     * 停止
     */
    void stopCapture();

    /**
     * 释放
     */
    void releaseCapture();

    /**
     * 设置提取帧回调
     * @param listener
     * @return
     */
    boolean addOnVideoFrameOutListener(OnCaptureFrameOutListener listener);

    /**
     * 设置错误回调
     * @param listener
     * @return
     */
    boolean addOnCaptureErrorListener(OnCaptureErrorListener listener);

    /**
     * 设置结束回调
     * @param listener
     * @return
     */
    boolean addOnCaptureCompletionListener(OnCaptureCompletionListener listener);

}
