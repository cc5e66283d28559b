package com.tencent.ai.speech.component.encode;

import android.content.Context;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

/**
 * The encode component of a speech service, between voice processing and transfer: it takes
 * "encode.cmd.data" and reports each piece as "encode.feedback.data", with the length of the audio
 * it came from ("encode.source.length"). The app carries the PCM form ("encode.param.key.encode.type"
 * 1), which sends the audio as it is; the silk codec (4) is native code it does not have, so a start
 * in that form reports "encode.feedback.error".
 */
public class AISpeechServiceEncodeProxy implements AISpeechService {
    public static final int ENCODE_TYPE_PCM = 1;
    /** The error a start in a form the app has no codec for reports. */
    public static final int ERROR_NO_CODEC = 4001;

    private final int mEncodeType;
    private EventListener mListener;
    private boolean mWorking;

    public AISpeechServiceEncodeProxy(Context context, HashMap params) {
        mEncodeType = params != null && params.get("encode.param.key.encode.type") instanceof Integer
                ? (Integer) params.get("encode.param.key.encode.type") : ENCODE_TYPE_PCM;
    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        if ("encode.cmd.start".equals(command)) {
            mWorking = mEncodeType == ENCODE_TYPE_PCM;
            if (!mWorking) {
                callback("encode.feedback.error", AISpeechError.getErrorMapWithExtraDesc(ERROR_NO_CODEC,
                        "no codec for encode type " + mEncodeType), null);
            }
        } else if ("encode.cmd.stop".equals(command) || "encode.cmd.cancel".equals(command)) {
            mWorking = false;
        } else if ("encode.cmd.data".equals(command) && mWorking && data != null) {
            HashMap out = params == null ? new HashMap() : new HashMap(params);
            out.put("encode.source.length", data.length);
            callback("encode.feedback.data", out, data);
        }
    }

    private void callback(String event, HashMap params, byte[] data) {
        EventListener listener = mListener;
        if (listener != null) {
            listener.onEvent(event, params, data);
        }
    }
}
