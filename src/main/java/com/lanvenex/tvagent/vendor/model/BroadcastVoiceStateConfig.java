/*
 * Reads the voice state broadcast switches from the config entry "broadcast_voice_state_config"
 * through the cached ConfigDataSource lookup. Both switches fall back to false when no config
 * exists.
 */
package com.lanvenex.tvagent.vendor.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * 语音状态广播配置
 */
@ConfigData(key = "broadcast_voice_state_config", loadMode = 1)
public class BroadcastVoiceStateConfig {

    @SerializedName("broadcast_send_support")
    public boolean supportSendBroadcast;

    /**
     * The field defaults to true, so a loaded config without with_write_system_props still reports
     * true. With no config at all, withWriteSystemProps returns false.
     */
    @SerializedName("with_write_system_props")
    public boolean withWriteSystemProps = true;

    @Nullable
    public static BroadcastVoiceStateConfig getData() {
        return ConfigDataSource.getDataWithCache(BroadcastVoiceStateConfig.class);
    }

    public static boolean isSupportSendBroadcast() {
        BroadcastVoiceStateConfig data = getData();
        return data != null && data.supportSendBroadcast;
    }

    /**
     * @return 是否需要写入 system prop
     */
    public static boolean withWriteSystemProps() {
        BroadcastVoiceStateConfig data = getData();
        return data != null && data.withWriteSystemProps;
    }
}
