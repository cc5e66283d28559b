/*
 * Gson-mapped config registered under its config key and read through ConfigDataSource's cache.
 */
package com.lanvenex.tvagent.config;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * 悬浮窗样式配置
 */
@ConfigData(key = "voice_floating_window_type_config")
public class VoiceFloatingWindowTypeConfig {
    @SerializedName("floatingWindowType")
    public int floatingWindowType;

    private static VoiceFloatingWindowTypeConfig getData() {
        return ConfigDataSource.getDataWithCache(VoiceFloatingWindowTypeConfig.class);
    }

    public static int getFloatingWindowType() {
        VoiceFloatingWindowTypeConfig data = getData();
        // Returns 0 when getData yields null, and also when the JSON lacks the field, because an
        // int field defaults to 0.
        return data != null ? data.floatingWindowType : 0;
    }
}
