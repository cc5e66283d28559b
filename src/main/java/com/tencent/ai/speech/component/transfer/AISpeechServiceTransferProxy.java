package com.tencent.ai.speech.component.transfer;

import android.content.Context;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.util.HashMap;

/**
 * The transfer component of a speech service, which sends the audio to the speech server and reports
 * what it answers: 1 recognition over HTTP (echo), 2 translation, 4 the stereo meeting; the start
 * params name it by "transfer.param.key.tranfer.protocol". It takes the "transfer.cmd.*" commands and
 * reports "transfer.feedback.*" events to the registered listener.
 */
public class AISpeechServiceTransferProxy implements AISpeechService {
    private final AISpeechService mTransfer;

    public AISpeechServiceTransferProxy(Context context, HashMap params) {
        this(context, params != null && params.get("transfer.param.key.tranfer.protocol") instanceof Integer
                ? (Integer) params.get("transfer.param.key.tranfer.protocol") : 1);
    }

    public AISpeechServiceTransferProxy(Context context, int protocol) {
        switch (protocol) {
            case 2:
                mTransfer = new AISpeechServiceTransferTranslate(context);
                break;
            case 4:
                mTransfer = new AISpeechServiceTransferStereoMeeting(context);
                break;
            default:
                mTransfer = new AISpeechServiceTransferHttpEchoAsr(context);
                break;
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        mTransfer.registerListener(listener);
    }

    @Override
    public void unregisterListener() {
        mTransfer.unregisterListener();
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        mTransfer.send(command, params, data);
    }
}
