package com.lanvenex.aiagent.core;

public interface AgentListener {
    /**
     * 初始化结果
     *
     * @param errCode {@link AgentError#SUCCESS}, {@link AgentError#ERROR_AGENT_AUTH}, {@link AgentError#ERROR_PROCESS_UNSUPPORTED}
     * @param msg     描述
     * @param agentId agent Id
     */
    void onInitializeResult(int errCode, String msg, String agentId);

    /**
     * Takes the same three arguments as onInitializeResult.
     */
    void onInitializeRetry(int errCode, String msg, String agentId);
}
