package com.tencent.qqlive.qadreport.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits report urls into the part before "?" and their query, and puts them together again.
 */
public class QAdUrlUtil {
    /**
     * The url before "?" ("" for null).
     */
    public static String getUrlHeader(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * Same as getUrlHeader: the scheme, host and path that a report is sent to.
     */
    public static String getUrlDomain(String url) {
        return getUrlHeader(url);
    }

    /**
     * The query after "?", or null when there is none.
     */
    public static String getUrlBody(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('?');
        return index >= 0 && index < url.length() - 1 ? url.substring(index + 1) : null;
    }

    /**
     * The query params in their order; values are kept as they are written.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        String body = getUrlBody(url);
        if (body == null) {
            return params;
        }
        for (String pair : body.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    public static String parseMapToURL(String header, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(header == null ? "" : header);
        if (params == null || params.isEmpty()) {
            return builder.toString();
        }
        builder.append(builder.indexOf("?") >= 0 ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            first = false;
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }

    /**
     * The key whose value is the given macro, or null.
     */
    public static String getKey(Map<String, String> map, String value) {
        if (map == null || value == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Adds key=1 when the package is installed, key=0 when not.
     */
    public static String appendIsInstalledParam(String key, String url, String packageName) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            return url;
        }
        boolean installed = !TextUtils.isEmpty(packageName)
                && AdCoreUtils.isAppInstalled(QADUtilsConfig.getAppContext(), packageName);
        return Uri.parse(url).buildUpon().appendQueryParameter(key, installed ? "1" : "0").build().toString();
    }
}
