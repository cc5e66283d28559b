/*
 * URL helpers shared by the request classes: they pick the scheme from RequestConfig, join a
 * domain and path, append device and app query parameters, and URL-encode values.
 */
package com.lanvenex.tvagent.http;

import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.tvagent.config.RequestConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL相关工具类
 */
public class UrlHelper {

    private static final String TAG = "UrlHelper";

    /**
     * 根据传入的URL地址，判断协议，并补全协议，如果已经有协议，则原样返回
     */
    public static String fillUrlWithScheme(String url) {
        if (!TextUtils.isEmpty(url) && !isValidUrl(url)) {
            url = getScheme() + "://" + url;
        }
        return url;
    }

    /**
     * 根据域名补全https或http协议
     */
    public static String concatUrl(String domain) {
        Checker.mustFalseDebug(TextUtils.isEmpty(domain), "domain should not be empty!");
        // The domain is expected bare. No check is made for an existing scheme.
        domain = getScheme() + "://" + domain;
        return domain;
    }

    public static String concatUrl(String domain, String path) {
        Checker.mustFalseDebug(TextUtils.isEmpty(domain), "domain should not be empty!");
        Checker.mustFalseDebug(TextUtils.isEmpty(path), "domain should not be empty!");
        if (!domain.endsWith("/") && !path.startsWith("/")) {
            ALog.w(TAG, "add '/' for concatUrl");
            domain = getScheme() + "://" + domain + "/" + path;
        } else {
            domain = getScheme() + "://" + domain + path;
        }
        return domain;
    }

    /**
     * 设置需要传入带cgi地址里的公共参数
     */
    public static String appendCommonParams(String url) {
        // Null in gives null out; otherwise the StringBuilder overload does the work.
        if (url == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder(url);
        appendCommonParams(builder);
        return builder.toString();
    }

    public static void appendCommonParams(StringBuilder builder) {
        if (builder == null) {
            return;
        }

        String guidCookie = TVAgentHelper.getGUID();
        String qua3Cookie = TVAgentHelper.getTvAppQUA(true);
        String videoQua = TVAgentHelper.getCachedVideoQua(false, true);
        String licenceCookie = TVAgentHelper.getLicenseTag();

        // "...?cmd=11" ends in '1', so '&' is added. A URL ending in '?' or '&' gets nothing, and
        // an empty builder gets no separator.
        if (builder.length() > 0) {
            // url未以?或&结尾时，先补一个&再拼接公共参数
            String tmp = builder.substring(builder.length() -1);
            if (!"?".equals(tmp) && !"&".equals(tmp)) {
                builder.append("&");
            }
        }

        // Common parameters always come in this order: guid, Q-UA, video_qua, licence.
        LogStringUtil.appendFourStrings(builder, "guid=", guidCookie, "&Q-UA=", qua3Cookie);
        LogStringUtil.appendFourStrings(builder, "&video_qua=", videoQua, "&licence=", licenceCookie);
    }

    public static String getScheme() {
        // The scheme is read on every call, so a change in RequestConfig affects URLs built
        // afterwards.
        return RequestConfig.usingHttps() ? "https" : "http";
    }

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            // Any other scheme, or none at all, counts as not valid, and fillUrlWithScheme then
            // adds a prefix.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    public static String encodeParam(String param) {
        return encodeParam(param, true);
    }

    public static String encodeParam(String param, boolean isReplace) {
        if (!TextUtils.isEmpty(param)) {
            try {
                // URLEncoder encodes a space as '+'. With isReplace, "a b" becomes "a%20b";
                // without it, the result stays "a+b". If encoding fails, the input is returned
                // unchanged.
                param = URLEncoder.encode(param, "UTF-8");

                if (isReplace) {
                    param = param.replaceAll("\\+", "%20");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return param;
    }
}
