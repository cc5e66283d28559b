/*
 * Forwards voice text from the SDK command helper to the facade's recognizeCommand with a null
 * user id; the facade registers it only in run mode 3.
 */
package com.lanvenex.tvagent.voice;

import com.lanvenex.tvagent.voice.model.VoiceCommandHelper;

/** 处理语音 SDK 命令回调 */
public final class VoiceSdkCommandCallback implements VoiceCommandHelper.VoiceSdkModeCallback {
    @Override
    public final void onVoiceCommand(String voiceText) {
        this.facade.recognizeCommand(voiceText, null);
    }

    public VoiceSdkCommandCallback(VoiceRecognizerFacade voiceRecognizerFacade) {
        this.facade = voiceRecognizerFacade;
    }

    public final VoiceRecognizerFacade facade;
}
