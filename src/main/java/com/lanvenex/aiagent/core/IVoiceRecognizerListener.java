package com.lanvenex.aiagent.core;

/**
 * Recognizer callback for speech, state changes, errors and feedback.
 */
public interface IVoiceRecognizerListener {
    /**
     * Not an IInterface, so instances cannot be sent over binder directly.
     */
    void onSpeech(String text, String displayText, boolean isFinal);
    void onStateChanged(String source, int oldState, int newState);
    void onError(String stage, int code, String message);
    void onFeedback(String code, String value, String[] details);
}
