/*
 * Configuration record stored under the key voice_policy_controls, with a forbidden switch and tip
 * text. getData fetches it through ConfigDataSource's cache and may return null, so callers must
 * check.
 */
package com.lanvenex.tvagent.voice.policy;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_policy_controls")
public class PolicyControls {

    @SerializedName("forbidden")
    public boolean forbidden;

    @SerializedName("forbiddenTip")
    public String forbiddenTip;

    @Nullable
    public static PolicyControls getData() {
        return ConfigDataSource.getDataWithCache(PolicyControls.class);
    }
}
