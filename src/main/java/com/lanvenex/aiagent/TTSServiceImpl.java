/*
 * Stateless ITTSService whose play and stop calls are forwarded to TTSUtils static methods, with
 * or without an instance id.
 */
package com.lanvenex.aiagent;

import com.lanvenex.aiagent.core.ITTSPlayListener;
import com.lanvenex.aiagent.core.ITTSService;
import com.lanvenex.tvagent.voice.tts.TTSUtils;

public class TTSServiceImpl implements ITTSService {

    @Override
    public void playTTS(String text, ITTSPlayListener listener) {
        TTSUtils.requestAndPlayTTSFromExternal(text, listener);
    }

    @Override
    public void playTTS(String text, String instanceId, ITTSPlayListener listener) {
        TTSUtils.requestAndPlayTTSFromExternal(text, instanceId, listener);
    }

    @Override
    public void stopTTS() {
        // Stop takes no text or id and cancels through TTSUtils.cancelCurrentTTS.
        TTSUtils.cancelCurrentTTS();
    }
}
