/*
 * Key listener that lets the voice facade intercept BACK: while VoiceKeyEvent reports BACK must be
 * handled, every BACK event is consumed, and only the key-up cancels voice.
 */
package com.lanvenex.tvagent.voice;

import android.view.KeyEvent;

import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEvent;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventListener;

import java.util.Objects;

/** 返回键事件处理 */
public final class VoiceKeyEventAdapter implements VoiceKeyEventListener {
    @Override
    public final boolean onKeyEvent(int keyCode, KeyEvent event) {
        VoiceRecognizerFacade this_ = this.facade;
        // Fails fast with a NullPointerException when built with a null facade, before the key
        // code is checked.
        Objects.requireNonNull(this_);

        // Consume BACK key when required and cancel voice on key up
        if (keyCode == KeyEvent.KEYCODE_BACK && VoiceKeyEvent.needHandleBackKeyEvent()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this_.cancelVoice();
            }
            return true;
        }

        // Any other key, or BACK when not required, is left for other handlers.
        return false;
    }

    public VoiceKeyEventAdapter(VoiceRecognizerFacade voiceRecognizerFacade) {
        this.facade = voiceRecognizerFacade;
    }

    public final VoiceRecognizerFacade facade;
}
