/*
 * Entry point of the agent. It exposes the near, far and combined recognizers and the IXWService,
 * IoT and TTS services. initAgent sets up the agent, initRecognizer sets up recognizers, and
 * releaseRecognizer releases them.
 */
package com.lanvenex.aiagent.core;

import android.content.Context;

public interface IVoiceAgent {
    INearVoiceRecognizer getNearVoiceRecognizer();

    IFarVoiceRecognizer getFarVoiceRecognizer();

    ICombinedVoiceRecognizer getCombinedVoiceRecognizer();

    IXWService getXWService();

    IIoTService getIoTService();

    ITTSService getTTSService();

    void initAgent(Context context, AgentConfig config, AgentListener listener);

    void initRecognizer(Context context, RecognizerConfig config, IVoiceWindow voiceWindow, IVoiceProtocol protocol);

    void releaseRecognizer();
}
