package com.tencent.ai.speech.component.vp;

import android.content.Context;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

/**
 * The voice processing component of a speech service (wake-up word, voice begin and end): the far
 * field front end, the one that the app carries ("vp.param.key.mode" 1). It takes the "vp.cmd.*"
 * commands and reports "vp.feedback.*" events to the registered listener.
 */
public class AISpeechServiceVpProxy implements AISpeechService {
    private final AISpeechService mVp;

    public AISpeechServiceVpProxy(Context context) {
        mVp = new AISpeechServiceVpFarField(context);
    }

    public AISpeechServiceVpProxy(Context context, HashMap params) {
        this(context);
    }

    @Override
    public void registerListener(EventListener listener) {
        mVp.registerListener(listener);
    }

    @Override
    public void unregisterListener() {
        mVp.unregisterListener();
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        mVp.send(command, params, data);
    }
}
