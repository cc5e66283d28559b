package com.lanvenex.tvagent.remote;

/**
 * Error codes that the voice channels reply to a sending device, and their messages.
 */
public class TransmissionError {
    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 调用语音进程失败
     */
    public static final int ERROR_REMOTE_CALL = 10001;

    /**
     * 设备未持有语音会话（或会话被其他设备占用）
     */
    public static final int ERROR_SESSION_MUTEX = 10002;

    /**
     * Any value not listed gives "Unknown".
     */
    public static String translate(int error) {
        if (error == SUCCESS) {
            return "Success";
        } else if (error == ERROR_REMOTE_CALL) {
            return "Remote Voice Call Failed";
        } else if (error == ERROR_SESSION_MUTEX) {
            return "Voice Session Busy";
        }
        return "Unknown";
    }
}
