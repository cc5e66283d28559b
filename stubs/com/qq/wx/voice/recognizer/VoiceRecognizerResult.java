/*
 * Stand-in for the WeChat speech recognition SDK (com.qq.wx.voice.recognizer), an outside engine
 * that cannot be had. It keeps the SDK's session states and callbacks so the voice agent runs,
 * but has no recognition engine: a session ends with an empty final result, which the agent shows
 * as "no result".
 */
package com.qq.wx.voice.recognizer;

/** A recognition result: the text so far, whether it is final, and the recorded PCM when final. */
public class VoiceRecognizerResult {
    public String text;
    public boolean isEnd;
    public byte[] voiceRecordPCMData;
}
