package com.lanvenex.aiagent.core;

public interface ITTSService {
    /**
     * 播放TTS
     *
     * @param ttsTxt    tts文本
     * @param playScene tts播放的场景
     * @param listener  播放的回调监听
     */
    void playTTS(String ttsTxt, String playScene, ITTSPlayListener listener);

    /**
     * Same as the three-argument playTTS, but without a play scene.
     */
    void playTTS(String ttsTxt, ITTSPlayListener listener);

    /**
     * 停止当前正在播放的TTS
     */
    void stopTTS();
}
