/*
 * Rewrites a URL to use the current video domain from ServerEnvConfig, keeping its scheme and
 * path.
 */
package com.lanvenex.tvagent.config;

import android.net.Uri;
import android.text.TextUtils;

public class UrlDomainUtils {

    /**
     * 将url的域名替换为当前视频域名，保留原协议（缺省为http）。
     */
    public static String replaceUrlDomain(String url) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // The scheme is read before trimming and defaults to http when absent.
            String prefix = uri.getScheme();
            if (TextUtils.isEmpty(prefix)) {
                prefix = "http";
            }
            url = url.trim();
            if (url.contains("//")) {
                url = url.substring(url.indexOf("//") + 2);
            }

            int index = url.indexOf("/");
            if (index != -1) {
                url = prefix + "://" + ServerEnvConfig.getVideoDomain() + url.substring(index);
            } else {
                url = prefix + "://" + ServerEnvConfig.getVideoDomain();
            }
        }
        return url;
    }
}
