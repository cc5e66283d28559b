package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Lets a plugin's protocol parser report that it is executing or has executed a command.
 */
public interface BaseProtocolHandlerProxy {
    void onExecuting(String parserName, int confidence, String text, String image, String notice);

    void onExecuted(String parserName, int confidence, String tag);
}
