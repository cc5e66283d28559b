/*
 * Runs after start's delay unless cancelled, stopping the session and reporting error 3101 to the
 * owner.
 */
package com.tencent.ai.speech.voice.process;

import com.tencent.ai.speech.utils.Utility;

import java.util.TimerTask;

class VadTimeoutTask extends TimerTask {
    final AISpeechServicePowerVAD vad;

    VadTimeoutTask(AISpeechServicePowerVAD vad) {
        this.vad = vad;
    }

    @Override
    public void run() {
        vad.stopVp();
        vad.sendToOwner("vp.callback.error", Utility.errorInfoToMap(3101), null);
    }


}
