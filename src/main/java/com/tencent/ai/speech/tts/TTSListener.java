package com.tencent.ai.speech.tts;

/**
 * What the TTS engine ({@link TTSFunction}) reports while it synthesises: each piece of audio, then
 * the end.
 */
public interface TTSListener {
    void onSpeechIng(byte[] data);

    void onSpeechFinish();
}
