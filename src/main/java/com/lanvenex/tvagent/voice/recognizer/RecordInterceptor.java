/*
 * Hook for observing a recording session: its start, audio data, text, session id, final result
 * and forced exit. The ERROR, FINISH and CANCELLED strings are reason values.
 */
package com.lanvenex.tvagent.voice.recognizer;

public interface RecordInterceptor {

    String ERROR = "ERROR";
    String FINISH = "FINISH";
    String CANCELLED = "CANCELLED";

    void onVoiceStarted();

    void onVoiceData(byte[] data);

    void onVoiceText(String text);

    void onVoiceId(String sessionId);

    void onVoiceResult(String reason);

    /**
     * 强制下麦通知
     */
    void onVoiceExit();
}
