package com.lanvenex.tvagent.voice;

import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;

/**
 * Runnable that records a recognizer error as the execute result of the current voice session,
 * for the session log and the auto test.
 */
public final class ErrorFeedbackTask implements Runnable {
    @Override
    public final void run() {
        VoiceExecuteResult.onError(this.errorCode, this.errorMsg);
    }

    public ErrorFeedbackTask(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public final int errorCode;
    public final String errorMsg;
}
