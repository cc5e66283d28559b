/*
 * Error codes for agent initialization and their English text. toMsg maps each known code to a
 * fixed string and any other code to "Unknown", while msgOfAuthError appends the code in
 * parentheses.
 */
package com.lanvenex.aiagent.core;

public class AgentError {
    public static final int SUCCESS = 0;
    public static final int ERROR_AGENT_AUTH = 1000;
    public static final int ERROR_PROCESS_UNSUPPORTED = 2000;

    /**
     * For example, ("token expired", 1000) gives "token expired (1000)", and a null additionalMsg
     * gives "null (1000)".
     */
    public static String msgOfAuthError(int errCode, String additionalMsg) {
        return additionalMsg + " (" + errCode + ")";
    }

    public static String toMsg(int errorCode) {
        String msg;
        switch (errorCode) {
            case SUCCESS:
                msg = "Success";
                break;
            case ERROR_AGENT_AUTH:
                msg = "Agent Auth Error";
                break;
            case ERROR_PROCESS_UNSUPPORTED:
                msg = "Process Unsupported Error";
                break;
            default:
                msg = "Unknown";
                break;
        }
        return msg;
    }
}
