/*
 * Remote-config flag read under the key "voice_transmission_config"; getData returns
 * ConfigDataSource's cached object and may return null when nothing is available.
 */
package com.lanvenex.tvagent.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * 语音指令传输配置
 */
@ConfigData(key = "voice_transmission_config")
public class VoiceTransmissionConfig {
    /**
     * Mapped from the JSON field "disable" and false when absent; when true,
     * VoiceTransmissionManager.registerVoiceBusiness skips registration.
     */
    @SerializedName("disable")
    public boolean disable;

    @Nullable
    public static VoiceTransmissionConfig getData() {
        VoiceTransmissionConfig data = ConfigDataSource.getDataWithCache(VoiceTransmissionConfig.class);
        return data;
    }
}
