/*
 * Runnable that logs a voice result through VoiceSessionLogger, passing false as the first flag
 * along with the code and text captured at construction.
 */
package com.lanvenex.tvagent.voice;

import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;

public final class VoiceResultLogTask implements Runnable {
    @Override
    public final void run() {
        VoiceSessionLogger.logVoiceResult(false, this.resultCode, this.resultText);
    }

    public VoiceResultLogTask(int resultCode, String resultText) {
        this.resultCode = resultCode;
        this.resultText = resultText;
    }

    public final int resultCode;
    public final String resultText;
}
