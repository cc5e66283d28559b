/*
 * Stand-in for the WeChat speech recognition SDK (com.qq.wx.voice.recognizer), an outside engine
 * that cannot be had. It keeps the SDK's session states and callbacks so the voice agent runs,
 * but has no recognition engine: a session ends with an empty final result, which the agent shows
 * as "no result".
 */
package com.qq.wx.voice.recognizer;

/** Callbacks of a recognition session. */
public interface VoiceRecognizerListener {
    /** A voice package for the app to send to the server, with its request arguments. */
    void onGetVoicePackage(byte[] data, String getArgs);

    void onGetResult(VoiceRecognizerResult result);

    void onGetVoiceRecordState(VoiceRecordState state);

    void onGetError(int errorCode);

    void onVolumeChanged(int volume);
}
