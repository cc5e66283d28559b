/*
 * Handles the playTTS action by passing the text and role query parameters to
 * TTSUtils.requestAndPlayTTS.
 */
package com.lanvenex.tvagent.open;

import com.lanvenex.tvagent.voice.tts.TTSUtils;

public class PlayTTSHandler implements IOpenDataHandler {

    private static final String ACTION_PLAY_TTS = "playTTS";

    private static final String PARAM_KEY_TEXT = "text";
    private static final String PARAM_KEY_ROLE = "role";

    @Override
    public String getTag() {
        return "PlayTTS";
    }

    @Override
    public void onRegistered() {

    }

    @Override
    public void onUnregistered() {

    }

    @Override
    public boolean handle(OpenData openData) {
        if (!ACTION_PLAY_TTS.equals(openData.action)) {
            return false;
        }

        // Either value is null when its parameter is absent and is passed on as it is; the action
        // is still claimed.
        String role = openData.params.get(PARAM_KEY_ROLE);
        String text = openData.params.get(PARAM_KEY_TEXT);
        TTSUtils.requestAndPlayTTS(text, role);

        return true;
    }
}
