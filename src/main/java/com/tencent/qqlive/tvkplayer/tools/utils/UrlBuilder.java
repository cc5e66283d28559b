package com.tencent.qqlive.tvkplayer.tools.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a request URL from a base URL and query parameters, in the order they were added; null
 * values are sent empty.
 */
public class UrlBuilder {
    private String mUrl = "";
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public UrlBuilder setUrl(String url) {
        mUrl = url == null ? "" : url;
        return this;
    }

    public UrlBuilder addParam(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public UrlBuilder addParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public String build() {
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
