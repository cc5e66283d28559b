/*
 * Names the integer states of a voice session, says which of them may be cancelled, and turns a
 * state value into its name.
 */
package com.lanvenex.aiagent.core;

/**
 * 语音状态常量
 */
public class VoiceState {

    public static final int FREE = 0;
    public static final int RECORDING = 1;
    public static final int RECOGNIZING = 2;
    public static final int CANCELING = 3;
    public static final int EXECUTING = 4;
    public static final int ERROR = 5;
    public static final int WAKEUP = 6;
    public static final int UNDERSTANDING = 7;

    public static final int INVALID = -1;

    /**
     * 哪些状态是可以取消的
     */
    public static boolean isCancellableState(int state) {
        // Only RECORDING, RECOGNIZING, WAKEUP and UNDERSTANDING return true; FREE, CANCELING,
        // EXECUTING, ERROR and INVALID return false.
        return state == RECORDING
                || state == RECOGNIZING
                || state == WAKEUP
                || state == UNDERSTANDING;
    }

    /**
     * Values outside the declared constants, such as 8, map to an empty string rather than null or
     * an exception.
     */
    public static String translate(int state) {
        switch (state) {
            case INVALID:
                return "INVALID";
            case FREE:
                return "FREE";
            case RECORDING:
                return "RECORDING";
            case RECOGNIZING:
                return "RECOGNIZING";
            case CANCELING:
                return "CANCELING";
            case EXECUTING:
                return "EXECUTING";
            case ERROR:
                return "ERROR";
            case WAKEUP:
                return "WAKEUP";
            case UNDERSTANDING:
                return "UNDERSTANDING";
            default:
                return "";
        }
    }

}
