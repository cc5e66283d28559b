/*
 * Config entry stored under the key voice_openintent_api_key, whose JSON fields apiKey and
 * allowAll are read through a cached ConfigDataSource lookup; the dispatcher calls both static
 * getters when it checks a request.
 */
package com.lanvenex.tvagent.open;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_openintent_api_key")
public class ApiKeyConfig {
    @SerializedName("apiKey")
    public String apiKey;

    @SerializedName("allowAll")
    public boolean allowAll;

    /**
     * A missing config yields false here and null from getApiKey, so every token check then fails.
     */
    public static boolean isAllowAll() {
        ApiKeyConfig config = getData();
        return config != null ? config.allowAll : false;
    }

    public static String getApiKey() {
        ApiKeyConfig config = getData();
        return config != null ? config.apiKey : null;
    }

    public static ApiKeyConfig getData() {
        return ConfigDataSource.getDataWithCache(ApiKeyConfig.class);
    }
}
