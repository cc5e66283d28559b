package com.tencent.ai.speech.voice.process;

import java.util.HashMap;

/**
 * One queued unit of input, holding the caller's params and audio. An empty data array marks end
 * of input. The worker adds keys to the params map.
 */
class VpData {
    final AISpeechServiceDNNVAD dnnvad;
    final AISpeechServicePowerVAD vad;
    public HashMap params;
    public byte[] data;

    public VpData(AISpeechServiceDNNVAD sDNNVAD, HashMap p, byte[] d) {
        dnnvad = sDNNVAD;
        vad = null;
        params = p;
        data = d;
    }

    public VpData(AISpeechServicePowerVAD vad, HashMap params, byte[] data) {
        this.dnnvad = null;
        this.vad = vad;
        this.params = params;
        this.data = data;
    }
}
