/*
 * Device voice service contract: requestAudio takes a sample format and an event listener, and
 * readAudioData fills a caller buffer; the other calls cover recognized text, speech output, a
 * light and a generic action callback.
 */
package com.lanvenex.aiagent.device.impl;

public interface IDeviceVoiceService {

    void setCallback(IDeviceCallback callback);

    /** 通知asr识别出来的关键字内容
     * @param text：识别的内容 */
    void onAsrResult(String text);

    void abandonAudio();

    void openLight();

    void closeLight();

    void playTTS(String text);

    String getAuthConfig();

    void requestAudio(int sampleRate, int bitPerSample, int waitCache, IDeviceAudioEvent event);

    int readAudioData(byte[] buffer);

    String call(String action, String param);
}
