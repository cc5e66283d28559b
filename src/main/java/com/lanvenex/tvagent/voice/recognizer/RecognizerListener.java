/*
 * Callbacks through which a recognizer reports its state (free, recording, speech start and end,
 * recognizing, understanding, canceling) and its output: audio chunks with sequence numbers,
 * partial and final text, the session id, the protocol result and errors.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

public interface RecognizerListener {

    void setVoiceStateFree();

    void setVoiceRecording();

    void setVoiceRecognizing();

    void setVoiceDetectedStart();

    void setVoiceDetectedEnd();

    void setVoiceUnderstanding();

    void setVoiceCanceling();

    void onGetVoiceData(byte[] data, int sequence);

    void onGetVoiceText(String text, boolean isFinal);

    void onGetVoiceId(String sessionId);

    void onGetVoiceProtocol(VoiceV1 voicev1);

    void onGetVoiceError(int sender, int errorCode, String errorMsg);

}
