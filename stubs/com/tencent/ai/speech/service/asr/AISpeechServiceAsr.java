// Stand-in for the AI Lab speech SDK's recognition engine (the "asr" service), which can't be had: it has
// no microphone and no recognition server, so a started session hears nothing; it reports the start,
// and the end when it is stopped or cancelled, to the registered listener on the main thread.
package com.tencent.ai.speech.service.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

public class AISpeechServiceAsr implements AISpeechService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile EventListener listener;
    private boolean started;

    public AISpeechServiceAsr(Context context, int mode) {
    }

    @Override
    public void registerListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void unregisterListener() {
        listener = null;
    }

    @Override
    public synchronized void send(String command, HashMap params, byte[] data) {
        if ("asr.cmd.start".equals(command) && !started) {
            started = true;
            post("asr.feedback.started");
        } else if (("asr.cmd.stop".equals(command) || "asr.cmd.cancel".equals(command)) && started) {
            started = false;
            post("asr.feedback.exit");
        }
    }

    private void post(final String event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventListener l = listener;
                if (l != null) {
                    l.onEvent(event, new HashMap<String, Object>(), null);
                }
            }
        });
    }
}
