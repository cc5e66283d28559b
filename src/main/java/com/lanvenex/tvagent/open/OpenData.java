/*
 * Parsed open-intent request: the original URI, the token from the intent extra, the action from
 * the query, and all decoded query parameters.
 */
package com.lanvenex.tvagent.open;

import android.net.Uri;

import java.util.Map;

public class OpenData {
    public Uri originUri;
    public String token;
    public String action;
    public Map<String, String> params;

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{uri=").append(originUri)
                .append(" token=").append(token)
                .append("}")
                .toString();
    }
}
