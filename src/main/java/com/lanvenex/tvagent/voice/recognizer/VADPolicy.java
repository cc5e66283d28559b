/*
 * Decides whether ASR uses VAD, in order of priority: FORCE_VAD_STATE when it is non-null, then
 * the server config's usingVad, then the caller's default.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.aiagent.base.log.ALog;

public class VADPolicy {

    private static final String TAG = "VADPolicy";

    // ASR模块开启vad策略
    public static final Boolean FORCE_VAD_STATE = null;// 强制指定VAD状态

    public static boolean usingVad(boolean defaultVal) {

        // 从rt中读取vad配置状态
        boolean usingVad;

        if (FORCE_VAD_STATE != null) {
            return FORCE_VAD_STATE;
        }

        VADConfig config = VADConfig.getData();
        // defaultVal is used only when no config exists; a present config supplies usingVad, which
        // is true unless set.
        if (config == null) {
            ALog.i(TAG, "local policy usingVad: " + defaultVal);
            return defaultVal;// 本地取默认配置
        }

        usingVad = config.usingVad;

        ALog.i(TAG, "server policy usingVad: " + usingVad);
        return usingVad;
    }

}
