package com.tencent.ai.speech.voice.process;

import java.util.HashMap;

/**
 * One queued unit of input, holding the caller's params and audio. An empty data array marks end
 * of input.
 */
class VpData {
    final AISpeechServiceDNNVAD dnnvad;
    public HashMap params;
    public byte[] data;

    public VpData(AISpeechServiceDNNVAD sDNNVAD, HashMap p, byte[] d) {
        dnnvad = sDNNVAD;
        params = p;
        data = d;
    }
}
