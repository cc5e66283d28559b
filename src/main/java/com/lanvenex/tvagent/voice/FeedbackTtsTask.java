/*
 * Runnable that, when run, requests and plays speech for the feedback text of the FeedbackInfo it
 * holds, read at run time.
 */
package com.lanvenex.tvagent.voice;

import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;

public final class FeedbackTtsTask implements Runnable {
    @Override
    public final void run() {
        TTSUtils.requestAndPlayTTS(this.feedbackInfo.feedback);
    }

    public FeedbackTtsTask(FeedbackInfo feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public final FeedbackInfo feedbackInfo;
}
