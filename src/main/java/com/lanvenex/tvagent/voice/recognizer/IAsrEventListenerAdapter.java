/*
 * Callbacks for ASR engine events: voice id, start, PCM chunks, speech detection, partial and
 * final results, errors, audio package uploads and exit.
 */
package com.lanvenex.tvagent.voice.recognizer;

public interface IAsrEventListenerAdapter {
    void onVoiceId(String voiceId);
    void onAsrStarted();
    void onAsrData(byte[] pcmData, String pcmDataSize);
    void onAsrExit();
    void onAsrDetectedStart();
    void onAsrDetectedEnd();
    void onAsrPartial(String bestResultText);
    void onAsrFinal(String allResultsJson);
    void onError(String errorCodeMessage);
    void onAsrPackageUpload(String uploadAudioPackageHexCode);
}
