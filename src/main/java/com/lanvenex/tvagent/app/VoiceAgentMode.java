/*
 * Holds the process run mode, the voice SDK level and the channel through which the current voice
 * request arrived. Run mode and SDK level are fixed returns, so isSimpleVoiceSdk is always true
 * and isFullVoiceSdk always false. The call mode uses two static slots. recordTemporaryCallMode
 * stashes a candidate with a timestamp. setCurrentCallModeWithTemporary later promotes it while it
 * is fresh, or otherwise resets both slots to default.
 */
package com.lanvenex.tvagent.app;

import android.os.SystemClock;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.time.TimeUtils;

public class VoiceAgentMode {

    private static final String TAG = "VoiceAgentMode";

    public static final int RUN_MODE_AGENT_APP = 0; // 当前进程作为语音App运行
    public static final int RUN_MODE_REMOTE_AGENT_SDK = 1; // 当前进程作为 AgentSDK 运行
    public static final int RUN_MODE_VOICE_API_AGENT = 2; // 当前进程通过 VoiceApiMode 方式运行
    public static final int RUN_MODE_VOICE_SDK = 3; // 当前进程作为语音Service运行
    public static final int VOICE_SDK_LEVEL_SIMPLE = 0; // 当前进程作为语音Service运行，但是只能使用简单的功能
    public static final int VOICE_SDK_LEVEL_FULL = 100; // 当前进程作为语音Service运行，可以使用完整功能

    public static final int CALL_MODE_DEFAULT = 0; // 默认模式
    public static final int CALL_MODE_OPEN_INTENT_TEXT = 1; // 走 open_intent 通道
    public static final int CALL_MODE_IOT_REVERSE_CONTROL = 2; // 走 iot 反控通道
    public static final int CALL_MODE_VOICE_REMOTE_CONTROL = 3; // 走 voice 反控通道
    public static final int CALL_MODE_FAR_FIELD_VOICE = 4; // 走 far_field_voice 通道
    public static final int CALL_MODE_WX_MINI_PROGRAM = 5; // 走 wx_mini_program 通道
    public static final int CALL_MODE_PAD_MIDDLEWARE = 6; // 走 pad_middleware 通道
    public static final int CALL_MODE_INTERFACE_SDK = 7; // 走 interface_sdk 通道
    public static final int CALL_MODE_AUTO_TEST = 8; // 走 auto_test 通道
    public static final int CALL_MODE_WX_MINI_PROGRAM_CLOUD = 9; // 走 wx_mini_program_cloud 通道

    public static final String RUN_PROCESS = "";
    private static int sCurrentCallMode = CALL_MODE_DEFAULT;
    /**
     * Pending call mode waiting to be promoted; CALL_MODE_DEFAULT here means nothing is pending.
     */
    private static int sTemporaryCallMode = CALL_MODE_DEFAULT;
    /**
     * SystemClock.elapsedRealtime value in milliseconds taken when the pending mode was recorded.
     */
    private static long sTemporaryCallModeTime;

    /**
     * Unknown values fall into the same branch as CALL_MODE_DEFAULT and also log as "default".
     */
    public static String translateCallMode(int callMode) {
        switch (callMode) {
            case CALL_MODE_OPEN_INTENT_TEXT: return "open_intent_text";
            case CALL_MODE_IOT_REVERSE_CONTROL: return "iot_reverse_control";
            case CALL_MODE_VOICE_REMOTE_CONTROL: return "voice_remote_control";
            case CALL_MODE_FAR_FIELD_VOICE: return "far_field_voice";
            case CALL_MODE_WX_MINI_PROGRAM: return "wx_mini_program";
            case CALL_MODE_PAD_MIDDLEWARE: return "pad_middleware";
            case CALL_MODE_INTERFACE_SDK: return "interface_sdk";
            case CALL_MODE_AUTO_TEST: return "auto_test";
            case CALL_MODE_WX_MINI_PROGRAM_CLOUD: return "wx_mini_program_cloud";
            case CALL_MODE_DEFAULT: // active fallthrough
            default: return "default";
        }
    }

    public static boolean isFullVoiceSdk() {
        return getRunMode() == RUN_MODE_VOICE_SDK && getVoiceSdkLevel() == VOICE_SDK_LEVEL_FULL;
    }

    public static boolean isSimpleVoiceSdk() {
        return getRunMode() == RUN_MODE_VOICE_SDK && getVoiceSdkLevel() == VOICE_SDK_LEVEL_SIMPLE;
    }

    public static int getRunMode() {
        return RUN_MODE_VOICE_SDK;
    }

    public static int getVoiceSdkLevel() {
        return VOICE_SDK_LEVEL_SIMPLE;
    }

    public static int getCallMode() {
        return sCurrentCallMode;
    }

    /**
     * Consumes the pending mode. If TimeUtils.isTimeUp says 800 ms have not yet passed since it
     * was recorded, it becomes current; otherwise current drops to default. For example, a mode
     * recorded 500 ms earlier is promoted, while one recorded 1100 ms earlier is discarded. Either
     * way the pending slot ends empty.
     */
    public static void setCurrentCallModeWithTemporary() {
        long now = SystemClock.elapsedRealtime();
        if (!TimeUtils.isTimeUp(sTemporaryCallModeTime, now, 800L)) {
            ALog.i(TAG, "setTemporaryCallModeAsCurrent: " + translateCallMode(sTemporaryCallMode));
            sCurrentCallMode = sTemporaryCallMode;
            sTemporaryCallMode = CALL_MODE_DEFAULT;
        } else {
            sCurrentCallMode = CALL_MODE_DEFAULT;
            sTemporaryCallMode = CALL_MODE_DEFAULT;
        }
    }

    /**
     * Overwrites the pending mode only when the slot is empty or its entry is older than 800 ms,
     * so the first mode recorded within that window wins. For example, recording 4 and then 2
     * after 200 ms keeps 4. Recording CALL_MODE_DEFAULT leaves the slot counting as empty.
     */
    public static void recordTemporaryCallMode(int callMode) {
        long now = SystemClock.elapsedRealtime();
        if (sTemporaryCallMode == CALL_MODE_DEFAULT || TimeUtils.isTimeUp(sTemporaryCallModeTime, now, 800L)) {
            sTemporaryCallMode = callMode;
            sTemporaryCallModeTime = SystemClock.elapsedRealtime();
        }
    }
}
