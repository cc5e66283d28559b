/*
 * Near-field recognizer that wraps a single AilabWebSocketRecognizer and forwards every Recognizer
 * call to it unchanged, so its name, type, config and results are those of the inner engine.
 * Unlike the combined recognizer, it sets no interceptors and has no keyword-spotting switch.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.core.RecognizerConfig;

import org.json.JSONObject;

/**
 * 近场识别引擎
 */
@Keep
public class AilabNearRecognizer implements Recognizer {

    private static String TAG = "AilabNearRecognizer";

    /**
     * Created in the constructor and used for the object's whole life, so every method can
     * delegate without a null check.
     */
    private AilabWebSocketRecognizer mAilabAsrRecognizer;

    public AilabNearRecognizer() {
        mAilabAsrRecognizer = new AilabWebSocketRecognizer();
    }

    @Override
    public void appendAudioData(byte[] audioData) {
        mAilabAsrRecognizer.appendAudioData(audioData);
    }

    @Override
    public int cancel() {
        return mAilabAsrRecognizer.cancel();
    }

    @Override
    public void clearSceneInfo() {
        mAilabAsrRecognizer.clearSceneInfo();
    }

    @Override
    public void destroy() {
        mAilabAsrRecognizer.destroy();
    }

    @Override
    public String getName() {
        return mAilabAsrRecognizer.getName();
    }

    @Override
    public RecognizerConfig getRecognizerConfig() {
        return mAilabAsrRecognizer.getRecognizerConfig();
    }

    @Override
    public String getTransferType() {
        return mAilabAsrRecognizer.getTransferType();
    }

    @Override
    public boolean init() {
        return mAilabAsrRecognizer.init();
    }

    @Override
    public void setListener(RecognizerListener listener) {
        // The listener goes straight to the websocket engine, with no wrapper and no free-state
        // handling.
        mAilabAsrRecognizer.setListener(listener);
    }

    @Override
    public void setQuerySceneInfo(JSONObject jsonObject) {
        mAilabAsrRecognizer.setQuerySceneInfo(jsonObject);
    }

    @Override
    public void setRecognizerConfig(RecognizerConfig config) {
        // The config is applied to the inner engine at once, not held back until start.
        mAilabAsrRecognizer.setRecognizerConfig(config);
    }

    @Override
    public int start() {
        return mAilabAsrRecognizer.start();
    }

    @Override
    public int stop() {
        return mAilabAsrRecognizer.stop();
    }

    @Override
    public String getType() {
        return mAilabAsrRecognizer.getType();
    }
}
