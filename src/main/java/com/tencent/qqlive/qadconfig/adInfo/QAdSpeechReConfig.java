package com.tencent.qqlive.qadconfig.adInfo;

/**
 * Voice ads: their config (json), the token and recognition urls, and the app keys (comma
 * separated).
 */
public class QAdSpeechReConfig {
    public String voiceAdConfig;
    public String voiceAdTokenUrl;
    public String voiceAdRecognizeUrl;
    public String voiceAdAppKeys;
}
