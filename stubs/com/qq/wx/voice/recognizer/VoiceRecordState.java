/*
 * Stand-in for the WeChat speech recognition SDK (com.qq.wx.voice.recognizer), an outside engine
 * that cannot be had. It keeps the SDK's session states and callbacks so the voice agent runs,
 * but has no recognition engine: a session ends with an empty final result, which the agent shows
 * as "no result".
 */
package com.qq.wx.voice.recognizer;

/** States of a recognition session. */
public enum VoiceRecordState {
    Start,
    Recording,
    Canceling,
    Canceled
}
