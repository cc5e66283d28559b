/*
 * Holds the one-shot voice settings that ConfigDataSource loads under the key
 * voice_oneshot_config: the wake word, the leading words to filter, and answer strings. Fields
 * default to empty, so keys absent from the data leave usable values. getData() may return null,
 * which KwsWordFilter replaces with a new instance.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

import java.util.ArrayList;
import java.util.List;

@ConfigData(key="voice_oneshot_config", loadMode=1)
public class OneShotConfig {

    @SerializedName("kwsWord") public String kwsWord = "";
    @SerializedName("filterWords") public List<String> filterWords = new ArrayList<>();
    @SerializedName("answers") public List<String> answers = new ArrayList<>();

    @Nullable
    public static OneShotConfig getData() {
        return ConfigDataSource.getDataWithCache(OneShotConfig.class);
    }
}
