/*
 * Holds the remote settings for bad-case collection: whether it is enabled and how often the tip
 * appears. getData never returns null.
 */
package com.lanvenex.tvagent.voice.log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_badcase_collect_config")
public class BadCaseCollectorConfig {
    private static final int DEFAULT_FREQUENCY_OF_TIP = 3;

    @SerializedName("enable")
    public boolean enable = true;

    @SerializedName("frequencyOfTip")
    public int frequencyOfTip = DEFAULT_FREQUENCY_OF_TIP;

    private static final BadCaseCollectorConfig DEFAULT_INSTANCE = new BadCaseCollectorConfig();

    @NonNull
    public static BadCaseCollectorConfig getData() {
        BadCaseCollectorConfig data = ConfigDataSource.getDataWithCache(BadCaseCollectorConfig.class);
        // With no cached remote data, a shared default applies: enabled, tip every 3 voice window
        // shows.
        return data == null ? DEFAULT_INSTANCE : data;
    }
}
