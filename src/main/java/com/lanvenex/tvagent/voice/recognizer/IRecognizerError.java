/*
 * Classifies recognizer error codes as network or audio-recorder failures.
 */
package com.lanvenex.tvagent.voice.recognizer;

public interface IRecognizerError {
    boolean isNetworkError(int errCode);

    boolean isAudioRecorderError(int errCode);
}
