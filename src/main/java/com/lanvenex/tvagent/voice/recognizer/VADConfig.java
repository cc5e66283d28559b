/*
 * Server VAD settings under "voice_vad_config". usingVad, true unless set, is the field VADPolicy
 * reads through package access; dynamicVad and defaultState are deprecated.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_vad_config")
public class VADConfig {

    @SerializedName("dynamic")
    @Deprecated
    boolean dynamicVad = false;

    @SerializedName("default")
    @Deprecated
    boolean defaultState = true;

    @SerializedName("usingVad")
    boolean usingVad = true;

    public static VADConfig getData() {
        return ConfigDataSource.getDataWithCache(VADConfig.class);
    }
}
