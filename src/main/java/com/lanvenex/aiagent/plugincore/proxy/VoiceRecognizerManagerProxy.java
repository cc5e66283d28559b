package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Recognizer controls that the host hands to plugins.
 */
public interface VoiceRecognizerManagerProxy {
    void requestVoiceWindowFocusIfNeed();
}
