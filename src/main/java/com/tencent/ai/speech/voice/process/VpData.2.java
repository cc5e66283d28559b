package com.tencent.ai.speech.voice.process;

import java.util.HashMap;

/**
 * One queued audio chunk with the params map given alongside it. The worker adds keys to that map.
 */
class VpData {
    final AISpeechServicePowerVAD vad;
    public HashMap params;
    public byte[] data;

    public VpData(AISpeechServicePowerVAD vad, HashMap params, byte[] data) {
        this.vad = vad;
        this.params = params;
        this.data = data;
    }

}
