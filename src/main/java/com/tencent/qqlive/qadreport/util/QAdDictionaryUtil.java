/*
 * Joins a string map into a query string. Keys are written as given and values are URL-encoded in
 * UTF-8. For example, {a: "x y", b: null} gives "a=x+y&b=" in the map's iteration order.
 */
package com.tencent.qqlive.qadreport.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Writes a map as a url query: k1=v1&k2=v2, values url-encoded.
 */
public class QAdDictionaryUtil {
    public static String dictionaryToUrl(Map<String, String> dictionary) {
        if (dictionary == null || dictionary.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : dictionary.entrySet()) {
            // Null keys are skipped.
            if (entry.getKey() == null) {
                continue;
            }
            // The '&' goes before every entry but the first written, so a skipped key leaves no
            // stray separator.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
