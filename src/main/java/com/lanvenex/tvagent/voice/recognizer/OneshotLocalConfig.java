/*
 * Holds the settings for the one-shot local recognizer, filled from the config entry keyed
 * "oneshot_local_config" through ConfigDataSource. Each field has a built-in default that applies
 * when the config gives no value for it or when no config is available at all.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * @Desc tvagent接入AilabOneShotRecognizer的配置类
 */
@ConfigData(key = "oneshot_local_config", loadMode = 2)
public class OneshotLocalConfig {

    /**
     * audioMode defaults to one of the AUDIO_MODE_* values and keywordModel to one of the
     * KEYWORD_* values.
     */
    public static final String ALSA_PD_FLP_6CH = "FLP_6CH";
    public static final String ALSA_PD_CM_8CH = "CM_8CH";
    public static final String AUDIO_MODE_ALSA = "alsa";
    public static final String AUDIO_MODE_RECORDER = "recorder";
    public static final String KEYWORD_DIANDANG = "dingdangdingdang";
    public static final String KEYWORD_XIAOWEI = "xiaoweixiaowei";

    @SerializedName("supportFar")
    public boolean supportFar = false;
    @SerializedName("appKey")
    public String appKey = "YOUR_APP_KEY";
    @SerializedName("token")
    public String token = "YOUR_TOKEN";
    @SerializedName("audioMode")
    public String audioMode = AUDIO_MODE_RECORDER;
    @SerializedName("channelNum")
    public int channelNum = 2;
    @SerializedName("alsaProduct")
    public String alsaProduct = "";
    @SerializedName("keywordModel")
    public String keywordModel = KEYWORD_DIANDANG;
    @SerializedName("withKeywordAsr")
    public boolean withKeywordAsr = true;

    @NonNull
    public static OneshotLocalConfig getData() {
        // Never returns null: when the cache has nothing, a fresh instance holding every field
        // default is returned, so callers can read fields directly.
        OneshotLocalConfig data = ConfigDataSource.getDataWithCache(OneshotLocalConfig.class);
        return data == null ? new OneshotLocalConfig() : data;
    }
}
