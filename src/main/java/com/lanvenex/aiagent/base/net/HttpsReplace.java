/*
 * Rewrites http URLs to https, either unconditionally or only for hosts in a registered domain
 * list or hosts accepted by a pluggable matcher. Both entry points leave empty, non-http and
 * unparseable URLs unchanged, and the domain list and matcher are static and shared by every
 * caller.
 */
package com.lanvenex.aiagent.base.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HttpsReplace {

    private static final List<String> sMatchedDomains = new ArrayList<>();

    private static ReplaceMatcher sReplaceMatcher;

    private static String doReplace(String url) {
        return url.replace("http://", "https://");
    }

    public static void registerMatchedDomain(String domain) {
        sMatchedDomains.add(domain);
    }

    public static String replace(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://")) {
            URL httpUrl = null;
            // Parsing serves only as a validity check here: a MalformedURLException leaves httpUrl
            // null, and the original URL is returned.
            try {
                httpUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (httpUrl == null) {
                return url;
            }
            url = doReplace(url);
        }
        return url;
    }

    public static String replaceIfMatched(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://")) {
            URL httpUrl = null;
            try {
                httpUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (httpUrl == null) {
                return url;
            }
            List<String> domains = sMatchedDomains;
            if (domains.size() > 0) {
                for (String domain : domains) {
                    if (TextUtils.equals(domain, httpUrl.getHost())) {
                        return doReplace(url);
                    }
                }
            }
            ReplaceMatcher replaceMatcher = sReplaceMatcher;
            if (replaceMatcher != null && replaceMatcher.match(url, httpUrl)) {
                return doReplace(url);
            }
        }
        return url;
    }

    public static void setReplaceMatcher(ReplaceMatcher replaceMatcher) {
        sReplaceMatcher = replaceMatcher;
    }

    public interface ReplaceMatcher {
        boolean match(@NonNull String url, @NonNull URL httpUrl);
    }
}
