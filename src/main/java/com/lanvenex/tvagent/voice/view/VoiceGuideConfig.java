/*
 * Reads the voice guide animation settings from the config source under the annotated key, with
 * Gson filling the two fields. When no config is available, getFrequency returns 2 and isEnable
 * returns true. setEnable writes into the object that getData returns, and does nothing when
 * getData returns null.
 */
package com.lanvenex.tvagent.voice.view;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * 语音操作指南动画配置
 */
@ConfigData(key = "voice_guide_animation_config")
public class VoiceGuideConfig {

    /**
     * @return 配置
     */
    public static VoiceGuideConfig getData() {
        return ConfigDataSource.getDataWithCache(VoiceGuideConfig.class);
    }

    /**
     * 频次，每 frequency 次动画触发一次
     * @return 频次
     */
    public static int getFrequency() {
        VoiceGuideConfig data = getData();
        return data != null ? data.frequency : 2;
    }

    /**
     * 是否需要显示
     * @return 是否显示
     */
    public static boolean isEnable() {
        VoiceGuideConfig data = getData();
        // A missing config counts as enabled, while a loaded config uses its own flag.
        return data == null || data.enable;
    }

    public static void setEnable(boolean enable) {
        VoiceGuideConfig data = getData();
        if (data != null) {
            data.enable = enable;
        }
    }

    @SerializedName("frequency") private int frequency;

    @SerializedName("enable") private boolean enable;
}
