/*
 * String helpers for URLs: percent-encoding and decoding through android.net.Uri, pulling a
 * host-like name out of a URL with a regular expression, resolving a host to an IP address with a
 * process-wide cache, and checks for http or https URLs and for any scheme.
 */
package com.tencent.qqlivekid.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlivekid.raft.log.LogService;

import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriUtils {
    public static final HashMap<String, String> DOMAIN_IP_MAP = new HashMap<>();

    public UriUtils() {
    }

    public static String decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            str = decodeCanNull(str);
            // Both empty and null input come out as an empty string, unlike decodeCanNull, which
            // gives null for null.
            return str == null ? "" : str;
        }
    }

    public static String decodeCanNull(String str) {
        return TextUtils.isEmpty(str) ? str : Uri.decode(str);
    }

    public static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            str = encodeCanNull(str);
            return str == null ? "" : str;
        }
    }

    public static String encodeCanNull(String str) {
        return TextUtils.isEmpty(str) ? str : Uri.encode(str);
    }

    public static String getDomainName(String url) {
        String domainName = null;
        if (!TextUtils.isEmpty(url)) {
            String regex = "[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)";
            Pattern p = Pattern.compile(regex, 2);

            try {
                Matcher matcher = p.matcher(url);
                if (matcher.find()) {
                    domainName = matcher.group();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return domainName;
    }

    public static String getIp(String domain) {
        String ipAddress = null;
        if (!TextUtils.isEmpty(domain)) {
            // Each domain is looked up once; a failed lookup stores the placeholder text, so later
            // calls return it without retrying. getByName can block on a DNS query.
            ipAddress = DOMAIN_IP_MAP.get(domain);
            if (TextUtils.isEmpty(ipAddress)) {
                try {
                    ipAddress = InetAddress.getByName(domain).getHostAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(ipAddress)) {
                    ipAddress = "ip address not found!";
                }

                DOMAIN_IP_MAP.put(domain, ipAddress);
            }
        }

        return ipAddress;
    }

    public static boolean isHttpUrl(String url) {
        boolean result = false;

        try {
            if (startWithHttp(url)) {
                // URI.create throws on syntax java.net.URI rejects, which is caught and leaves the
                // result false.
                URI uriObj = URI.create(url);
                result = true;
            }
        } catch (Exception e) {
            LogService.e("UriUtils", e);
        }

        return result;
    }

    public static boolean isUri(String url) {
        boolean result = false;

        try {
            Uri uriObj = Uri.parse(url);
            // True for any non-empty scheme, so a string like mailto:a counts as well as an http
            // URL.
            result = !TextUtils.isEmpty(uriObj.getScheme());
        } catch (Exception e) {
            LogService.e("UriUtils", e);
        }

        return result;
    }

    public static boolean startWithHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
