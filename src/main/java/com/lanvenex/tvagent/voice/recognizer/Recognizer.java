/*
 * Contract for a speech recognizer, covering setup (init, listener, config, scene info), a session
 * driven by start, appendAudioData, stop or cancel, and release through destroy.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.aiagent.core.RecognizerConfig;

import org.json.JSONObject;

/**
 * 语音识别接口
 */
public interface Recognizer {

    boolean init();

    void setListener(RecognizerListener listener);

    String getName();

    String getType();

    /**
     * 返回传输类型
     */
    String getTransferType();

    /**
     * 设置RecognizerConfig
     */
    void setRecognizerConfig(RecognizerConfig recognizerConfig);

    RecognizerConfig getRecognizerConfig();

    void setQuerySceneInfo(JSONObject queryScene);

    void clearSceneInfo();

    /**
     * Returns an int code; WxAsrRecognizer treats a start result of 0 or more as started.
     */
    int start();

    void appendAudioData(byte[] audioData);

    int stop();

    int cancel();

    void destroy();
}
