package com.tencent.ai.speech.component.audio;

import android.content.Context;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

/**
 * The audio component of a speech service: the source that "audio.param.key.mode" names (0 the
 * microphone, 1 a file, 2 the USB device, 3 ALSA), which takes the audio commands and reports
 * "audio.feedback.*" events to the registered listener.
 */
public class AISpeechServiceAudioProxy implements AISpeechService {
    /**
     * The last packet of a recording (a negative index): it holds no audio.
     */
    public static final byte[] AUDIO_TAIL_PACKAGE = new byte[0];

    private final AISpeechService mAudio;

    public AISpeechServiceAudioProxy(Context context, HashMap params) {
        this(context, params != null && params.get("audio.param.key.mode") instanceof Integer
                ? (Integer) params.get("audio.param.key.mode") : 0);
    }

    public AISpeechServiceAudioProxy(Context context, int mode) {
        switch (mode) {
            case 1:
                mAudio = new AISpeechServiceAudioFile(context);
                break;
            case 2:
                mAudio = new AISpeechServiceAudioCustomMingRi(context);
                break;
            case 3:
                mAudio = new AISpeechServiceAudioCustomAlsa(context);
                break;
            default:
                mAudio = new AISpeechServiceAudioMic(context);
                break;
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        mAudio.registerListener(listener);
    }

    @Override
    public void unregisterListener() {
        mAudio.unregisterListener();
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        mAudio.send(command, params, data);
    }
}
