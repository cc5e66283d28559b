package com.tencent.qqlive.qadcore.tad.core.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a request goes: a full url, or a protocol and host; params are added to its query.
 */
public class Host {
    public String url;
    public String protocol = "https";
    public String host;
    public Map<String, String> params = new HashMap<>();

    /**
     * The url (or protocol://host) with the params; null when neither is set.
     */
    public String getUrl() {
        String base = url;
        if (TextUtils.isEmpty(base)) {
            if (TextUtils.isEmpty(host)) {
                return null;
            }
            base = protocol + "://" + host;
        }
        if (params == null || params.isEmpty()) {
            return base;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
