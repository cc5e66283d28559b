package com.lanvenex.aiagent.core;

import android.content.Context;

/**
 * Base of the near and far recognizers. init takes the same window and protocol that
 * IVoiceAgent.initRecognizer receives, and DummyVoiceWindow and DummyVoiceProtocol are the no-op
 * versions of these. feedback and playTTS are deprecated.
 */
public interface IVoiceRecognizer {
    /**
     * 获取配置信息
     */
    RecognizerConfig getConfig();

    /**
     * 获取语音识别状态
     */
    int getVoiceState();

    /**
     * 初始化语音识别器
     *
     * @param context     初始化语境
     * @param config      配置信息
     * @param voiceWindow 自定义Dialog UI
     * @param protocol    协议监听
     */
    void init(Context context, RecognizerConfig config, IVoiceWindow voiceWindow, IVoiceProtocol protocol);

    /**
     * 注册识别监听
     */
    void registerListener(IVoiceRecognizerListener listener);

    /**
     * 释放语音识别
     */
    void release();

    /**
     * 向上层返回识别数据
     */
    @Deprecated
    void feedback(VoiceFeedback feedback);

    /**
     * 播放TTS
     */
    @Deprecated
    void playTTS(String text);

    /**
     * 注销识别监听
     */
    void unregisterListener(IVoiceRecognizerListener listener);

    /**
     * 更新识别配置信息
     * @param config 配置
     */
    void updateConfig(RecognizerConfig config);

    /**
     * 语音数据的监听
     * @param listener
     */
    void setVoiceDataListener(IVoiceDataListener listener);
}
