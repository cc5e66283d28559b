/*
 * Handles the queryVoiceText action by turning its text and three flag parameters into a JSON
 * voice command through VoiceCommandHelper. If the helper does not accept the command at once, an
 * UptimeRetryHandler keeps resubmitting it. A later command that also fails replaces any retry
 * still running.
 */
package com.lanvenex.tvagent.open;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.util.UptimeRetryHandler;
import com.lanvenex.tvagent.voice.model.VoiceCommandHelper;

public class VoiceTextQueryHandler implements IOpenDataHandler {

    private static final String TAG = "VoiceTextQueryHandler";

    private static final String ACTION_VOICE_TEXT_QUERY = "queryVoiceText";

    private static final String PARAM_KEY_TEXT = "text";
    private static final String PARAM_KEY_PLAY_TONE = "playTone";
    private static final String PARAM_KEY_PLAY_TTS = "playTTS";
    private static final String PARAM_KEY_HIDE_UI = "hideUi";

    /**
     * These two values are passed to UptimeRetryHandler as its retry count and its interval.
     */
    private static final int MAX_RETRY_TIMES = 20;
    private static final long RETRY_INTERVAL = 250;

    private UptimeRetryHandler mRetryHandler;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onRegistered() {

    }

    @Override
    public void onUnregistered() {

    }

    /**
     * 以文本的形式进行语音query
     */
    @Override
    public boolean handle(OpenData openData) {
        if (!ACTION_VOICE_TEXT_QUERY.equals(openData.action)) {
            return false;
        }

        String text = openData.params.get(PARAM_KEY_TEXT);
        // A flag is on only when its value parses to 1. The second argument is 1 for tone and TTS
        // and 0 for hideUi, so if it serves as the fallback for a missing parameter, tone and TTS
        // stay on and the UI stays shown.
        boolean playTone = ValueCast.parseInt(openData.params.get(PARAM_KEY_PLAY_TONE), 1) == 1;
        boolean playTTS = ValueCast.parseInt(openData.params.get(PARAM_KEY_PLAY_TTS), 1) == 1;
        boolean hideUi = ValueCast.parseInt(openData.params.get(PARAM_KEY_HIDE_UI), 0) == 1;

        // Empty text still returns true, so the action is claimed and no later handler sees it.
        if (TextUtils.isEmpty(text)) {
            ALog.i(getTag(), "text is empty");
            return true;
        }
        
        String jsonCommand = VoiceCommandHelper.makeJsonCommand(text, 1, playTTS, playTone, hideUi);
        commandVoiceWithRetry(jsonCommand);
        
        return true;
    }

    private void commandVoiceWithRetry(String jsonCommand) {
        if (!VoiceCommandHelper.handleVoiceCommand(jsonCommand)) {
            // Stopping the earlier retry keeps at most one command being resent by this handler.
            if (mRetryHandler != null) {
                mRetryHandler.stop();
            }

            mRetryHandler = new UptimeRetryHandler(MAX_RETRY_TIMES, RETRY_INTERVAL) {
                @Override
                protected boolean retry(int retryCount) {
                    return VoiceCommandHelper.handleVoiceCommand(jsonCommand);
                }
            };
            mRetryHandler.start();
        }
    }


}
