package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Lets a plugin report the result of the voice task it executed.
 */
public interface VoiceExecuteResultProxy {
    void onExecuted(int taskId, String text);

    void onExecuted(int taskId, String text, String image, String notice);

    void onError(int taskId, String text);

    void onError(int taskId, String text, String image, String notice);
}
