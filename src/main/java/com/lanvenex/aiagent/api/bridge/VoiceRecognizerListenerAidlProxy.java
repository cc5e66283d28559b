/*
 * Relays recognizer events to a remote IVoiceRecognizerListenerAidl, catching and printing any
 * exception from each remote call so that it never reaches the recognizer.
 */
package com.lanvenex.aiagent.api.bridge;

import com.lanvenex.aiagent.core.IVoiceRecognizerListener;
import com.lanvenex.aiagent.core.IVoiceRecognizerListenerAidl;

public class VoiceRecognizerListenerAidlProxy implements IVoiceRecognizerListener {

    private IVoiceRecognizerListenerAidl proxy;

    public VoiceRecognizerListenerAidlProxy(IVoiceRecognizerListenerAidl proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onFeedback(String title, String text, String[] moreList) {
        try {
            proxy.onFeedback(title, text, moreList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String text, int type, String title) {
        try {
            proxy.onError(text, type, title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSpeech(String asr, String reply, boolean resultWhenAsrFinished) {
        try {
            // Both remote variants are sent: the versioned one with the finished flag first, then
            // the plain one. If the first throws, the second is skipped because they share one try
            // block.
            proxy.onSpeech_v1(asr, reply, resultWhenAsrFinished);
            proxy.onSpeech(asr, reply);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(String text, int state, int show) {
        try {
            proxy.onStateChanged(text, state, show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
