/*
 * Callbacks that the pay layer offers to web pages: layout from JSON, replay, resume and a
 * video-info string.
 */
package com.tencent.qqlive.module.browser;

import org.json.JSONObject;

/**
 * 支付层开放给web层的接口的的监听接口
 *
 */
public interface OnWebInterfaceListenerForPay {

    /**
     * 设置H5布局参数
     *
     * @param value
     */
    void setH5LayoutParams(JSONObject value);

    /**
     * 重新播放视频
     */
    void replayVideo();

    String getVideoInfo();

    /**
     * 恢复视频播放
     */
    void resumePlayVideo();
}
