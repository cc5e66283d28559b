package com.lanvenex.aiagent.core;

/**
 * Failures also end in onPlayComplete, with errCode and errMsg describing them.
 */
public interface ITTSPlayListener {
    /**
     * TTS播放开始
     *
     * @param ttsId  该TTS 对应的唯一id值
     * @param ttsTxt 播放时的TTS文本
     */
    void onPlayStart(String ttsId, String ttsTxt);

    /**
     * TTS播放完成
     *
     * @param ttsId   该TTS 对应的唯一id值
     * @param ttsTxt  播放时的TTS文本
     * @param errCode 播放错误码
     * @param errMsg  播放错误值
     */
    void onPlayComplete(String ttsId, String ttsTxt, int errCode, String errMsg);
}
