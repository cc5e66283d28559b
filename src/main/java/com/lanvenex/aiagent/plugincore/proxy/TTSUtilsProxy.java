package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Text-to-speech that the host hands to plugins.
 */
public interface TTSUtilsProxy {
    void requestAndPlayTTS(String text);

    void requestAndPlayTTS(String text, String speaker);

    void cancelCurrentTTS();
}
