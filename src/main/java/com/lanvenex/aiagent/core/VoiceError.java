/*
 * Defines the integer result codes used by voice recognition, authorization, audio recording and
 * speech output, and turns them into short readable messages. Codes 0 to 4 describe ordinary
 * outcomes, while negative codes are grouped by range: the -1000s for access tokens, the -10000s
 * for recognizer and recorder failures and the -12000s for TTS. The three classification helpers
 * hand the decision to other classes, and toMsg looks codes up in a table built once when the
 * class loads.
 */
package com.lanvenex.aiagent.core;

import com.lanvenex.aiagent.base.auth.AuthError;
import com.lanvenex.tvagent.voice.recognizer.RecognizerError;

import java.util.HashMap;
import java.util.Map;

public class VoiceError {

    /**
     * Codes at zero and above are outcomes, not failures; every failure code declared in this
     * class is negative.
     */
    public static final int SUCCESS = 0;
    public static final int VAD_NO_SPEECH = 1;
    public static final int RESULT_NO_TEXT = 2;
    public static final int VOICE_NOT_FINISH = 3;
    public static final int POLICY_FORBIDDEN = 4;

    //access token error
    public static final int ERROR_ACCESS_TOKEN_INVALID = -1001;
    public static final int ERROR_ACCESS_TOKEN_EXPIRED = -1002;

    //recognizer exception
    public static final int ERROR_RECOGNIZER_NOT_INIT = -10001;
    public static final int ERROR_RECOGNIZER_IN_KARAOK = -10002;
    public static final int ERROR_RECOGNIZER_NOT_START = -10003;
    public static final int ERROR_RECOGNIZER_NO_NETWORK = -10004;
    public static final int ERROR_VOICE_ID_NOT_MATCH = -10011;
    public static final int ERROR_VOICE_REQUEST_PARAMS = -10012;
    public static final int ERROR_VOICE_RESULT_PARSE = -10013;
    public static final int ERROR_VOICE_NLP_ERROR = -10014;
    public static final int ERROR_VOICE_ID_LACK = -10015;
    public static final int ERROR_AUDIO_RECORDER_BUFFER = -10021;
    public static final int ERROR_AUDIO_RECORDER_OPEN = -10022;
    public static final int ERROR_AUDIO_RECORDER_READ = -10023;
    public static final int ERROR_AUDIO_RECORDER_EXCEPTION = -10024;

    //tts exception
    public static final int ERROR_TTS_TEXT_NULL = -12001;
    public static final int ERROR_TTS_NETWORK_FAIL = -12003;
    public static final int ERROR_TTS_DATA_INVALID = -12004;
    public static final int ERROR_TTS_AUDIO_INIT_FAIL = -12005;
    public static final int ERROR_TTS_AUDIO_PLAY_FAIL = -12006;
    public static final int ERROR_TTS_CANCEL_PREVIOUS = -12007;
    public static final int ERROR_TTS_DISABLED = -12008;

    /**
     * The answer comes from AuthError, so the codes counted as access errors are decided there,
     * not by the two token constants below.
     */
    public static boolean isAccessError(int errorCode) {
        return AuthError.isAccessError(errorCode);
    }

    /**
     * Like isNetworkError, this delegates to RecognizerError rather than comparing against the
     * recorder constants in this class.
     */
    public static boolean isAudioRecorderError(int errorCode) {
        return RecognizerError.isAudioRecorderError(errorCode);
    }

    public static boolean isNetworkError(int errorCode) {
        return RecognizerError.isNetworkError(errorCode);
    }

    /**
     * Filled once by the static block below and never written afterwards in this class, so each
     * lookup reads a fixed table.
     */
    private static Map<Integer, String> sNameMap = new HashMap<>();
    static {
        sNameMap.put(SUCCESS, "success");
        sNameMap.put(VAD_NO_SPEECH, "vad no speech");
        sNameMap.put(RESULT_NO_TEXT, "result no text");
        sNameMap.put(VOICE_NOT_FINISH, "voice not finish");
        sNameMap.put(POLICY_FORBIDDEN, "policy forbidden");

        sNameMap.put(ERROR_ACCESS_TOKEN_INVALID, "Access Token Invalid");
        sNameMap.put(ERROR_ACCESS_TOKEN_EXPIRED, "Access Token Expired");

        sNameMap.put(ERROR_RECOGNIZER_NOT_INIT, "recognizer not init");
        sNameMap.put(ERROR_RECOGNIZER_IN_KARAOK, "in karaok");
        sNameMap.put(ERROR_RECOGNIZER_NOT_START, "recognizer start failed");
        sNameMap.put(ERROR_RECOGNIZER_NO_NETWORK, "no network");
        sNameMap.put(ERROR_VOICE_ID_NOT_MATCH, "voice id not match");
        sNameMap.put(ERROR_VOICE_REQUEST_PARAMS, "request params error");
        sNameMap.put(ERROR_VOICE_RESULT_PARSE, "parse result error");
        sNameMap.put(ERROR_VOICE_NLP_ERROR, "request nlp error");
        sNameMap.put(ERROR_VOICE_ID_LACK, "voice id lack");
        sNameMap.put(ERROR_AUDIO_RECORDER_BUFFER, "recorder buffer error");
        sNameMap.put(ERROR_AUDIO_RECORDER_OPEN, "open recorder error");
        sNameMap.put(ERROR_AUDIO_RECORDER_READ, "read recorder error");
        sNameMap.put(ERROR_AUDIO_RECORDER_EXCEPTION, "recorder exception");

        sNameMap.put(ERROR_TTS_TEXT_NULL, "TTS text is null");
        sNameMap.put(ERROR_TTS_NETWORK_FAIL, "TTS network fail");
        sNameMap.put(ERROR_TTS_AUDIO_INIT_FAIL, "TTS audioPlayer init fail");
        sNameMap.put(ERROR_TTS_AUDIO_PLAY_FAIL, "TTS audioPlayer play fail");
        sNameMap.put(ERROR_TTS_CANCEL_PREVIOUS, "TTS cancel previous");
        sNameMap.put(ERROR_TTS_DISABLED, "TTS is disabled");
    }

    /**
     * Returns null, not a placeholder string, for any code that was not put in the table; for
     * example, toMsg(99) gives null, so callers that print the result must expect null.
     */
    public static String toMsg(int errorCode) {
        return sNameMap.get(errorCode);
    }

}
