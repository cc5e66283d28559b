package com.lanvenex.aiagent.base.log;

/**
 * Short-hand log calls of the agent, written through {@link ALog}.
 */
public class AgentLog {

    public static void info(String tag, String msg) {
        ALog.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        ALog.d(tag, msg);
    }
}
