/*
 * Reads the voice_odk_config entry through the ConfigDataSource cache; isOpenOdk returns the
 * stored flag, or true when no config is returned.
 */
package com.lanvenex.tvagent.stat;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * ODK统计配置，未配置时默认打开
 */
@ConfigData(key= "voice_odk_config", loadMode= 1)
public class OdkConfig {
    @SerializedName("isOpenOdk")
    public boolean isOpenOdk;

    public static OdkConfig getData() {
        return ConfigDataSource.getDataWithCache(OdkConfig.class);
    }

    public static boolean isOpenOdk() {
        if(getData() != null) {
            return getData().isOpenOdk;
        }
        return true;
    }
}
