/*
 * Holds HTTPS settings from the config key named in the annotation, read through
 * ConfigDataSource's cache. The field initializers supply defaults when a field is absent from the
 * JSON. usingHttps lets a debug scheme override the config, and falls back to HTTPS when no data
 * exists.
 */
package com.lanvenex.tvagent.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.annotation.ConfigData;
import com.lanvenex.tvagent.voice.debug.TestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 是否开启Https请求
 *
 */
@ConfigData(key = "voice_request_config", loadMode = 1)
public class RequestConfig {
    @SerializedName("usingHttps")
    public boolean usingHttps = true;
    @SerializedName("httpsReplaceDomains")
    public List<String> httpsReplaceDomains = new ArrayList<>();

    @Nullable
    public static RequestConfig getData() {
        return ConfigDataSource.getDataWithCache(RequestConfig.class);
    }
    
    @NonNull
    public static List<String> getHttpsReplaceDomains() {
        RequestConfig data = getData();
        // Domains are returned only while HTTPS is enabled; otherwise the caller gets an empty
        // immutable list.
        if (data != null && data.usingHttps && data.httpsReplaceDomains != null) {
            return data.httpsReplaceDomains;
        }
        return Collections.emptyList();
    }

    public static boolean usingHttps() {
        // A non-empty debug scheme wins: "https" gives true, and "http" or any other value gives
        // false.
        String scheme = TestConfig.getInstance().getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            return "https".equals(scheme);
        }

        RequestConfig data = getData();
        if (data != null) {
            return data.usingHttps;
        } else {
            // No loaded data defaults to HTTPS.
            return true;
        }
    }
}
