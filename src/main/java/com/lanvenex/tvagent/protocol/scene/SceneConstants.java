/*
 * Key names used in scene JSON objects for page, scene, command, action, qua and send-time fields,
 * plus keys recording how the agent was called and how it runs.
 */
package com.lanvenex.tvagent.protocol.scene;

public class SceneConstants {
    public static final String KEY_PAGE = "_page";
    public static final String KEY_SCENE = "_scene";
    public static final String KEY_COMMAND = "_command";
    public static final String KEY_ACTION = "_action";
    public static final String KEY_QUA = "_qua";
    public static final String KEY_SEND_TIME = "sendtime";

    // agent 调用方式
    public static final String KEY_AGENT_CALL_MODE = "agentCallMode";
    // Agent 运行方式
    public static final String KEY_AGENT_RUN_MODE = "agentRunMode";
}
