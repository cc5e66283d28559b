/*
 * Splits a route URL into the path used to build a router postcard and the query parameters passed
 * as extras. getPath finds the first protocol prefix from VBRouterProtocol and cuts from its
 * closing slash to the '?'. When no prefixes exist it falls back to Uri parsing. getParams decodes
 * the query pairs, and convertToBundle stores them in a Bundle as strings.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VBRouterUrlHelper {

    private static final String TAG = "VBRouterUrlHelper";

    /**
     * Returns null rather than an empty Bundle when the URL has no usable parameters, which
     * VBRouterManager checks before merging.
     */
    protected static Bundle convertToBundle(String url) {
        Map<String, String> paramsMap = getParams(url);
        if (paramsMap == null || paramsMap.size() == 0) { // 无参数
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Splits the raw encoded query on '&' and keeps a pair only when its '=' has text on both
     * sides: 'a=1' is kept, while 'a=', '=1' and 'a' are dropped. Only the first '=' splits, so
     * 'a=b=c' gives key a and value b=c. Keys and values are UTF-8 decoded; a pair that fails
     * decoding is logged and skipped, and a repeated key keeps its last value.
     */
    private static Map<String, String> getParams(String url) {
        if (TextUtils.isEmpty(url)) {
            VBRouterLog.e(TAG, "url is empty");
            return null;
        }
        Uri uri = Uri.parse(url);
        HashMap<String, String> value = new HashMap<>();
        if (uri == null) {
            VBRouterLog.e(TAG, "uri is empty");
            return value;
        }
        String urlQuery = uri.getEncodedQuery();
        if (TextUtils.isEmpty(urlQuery)) {
            VBRouterLog.e(TAG, uri + ": query is empty");
            return value;
        }
        String[] params = urlQuery.split("&");
        for (String str : params) {
            int index = str.indexOf("=");
            if (index > 0 && index < str.length() - 1) {
                try {
                    String key = URLDecoder.decode(str.substring(0, index), "UTF-8");
                    String cmd = URLDecoder.decode(str.substring(index + 1), "UTF-8");
                    value.put(key, cmd);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    VBRouterLog.e(TAG, "getParams , URLDecoder#decode error:" + uri.toString()
                            + e.getMessage());
                }
            }
        }
        return value;
    }

    /**
     * 获取原始链接中路由action部分，例如：http://www.host.example/path.htm?key=value，返回值：/path.htm
     */
    protected static String getPath(String str) {
        String value = "";
        if (TextUtils.isEmpty(str)) {
            VBRouterLog.e(TAG, "getPath url is empty");
            return null;
        }
        List<String> actionPrefix = VBRouterProtocol.getActionPrefix();
        if (VBRouterUrlHelper.isEmpty(actionPrefix)) {
            VBRouterLog.e(TAG, "getPath action prefix is empty");
            return getUriPath(str);
        }
        int startIndex = -1;
        for (String host : actionPrefix) {
            startIndex = str.indexOf(host);
            if (startIndex != -1) {
                value = host;
                break;
            }
        }
        if (startIndex == -1) {
            VBRouterLog.e(TAG, "getPath " + str + ": not contain " + value);
            return null;
        }
        // 保留前缀末尾的 /
        startIndex = startIndex + value.length() - 1;
        // The prefix may match anywhere in the string, not only at its start. For example, a
        // 10-character prefix found at index 0 gives startIndex 9, the prefix's final slash, so
        // the result starts with '/' and runs up to the first '?'. A '?' at or before that slash
        // returns null, as does a URL matching no prefix, and VBRouterManager then falls back to
        // getUriPath.
        int endIndex = str.indexOf("?");
        if (endIndex == -1) {
            return str.substring(startIndex);
        }
        if (endIndex <= startIndex) {
            VBRouterLog.e(TAG, "getPath " + str + ", start " + startIndex
                    + "/end: " + endIndex);
            return null;
        }
        return str.substring(startIndex, endIndex);
    }

    /**
     * 通过Uri的方式获取path。
     */
    protected static String getUriPath(String str) {
        if (TextUtils.isEmpty(str)) {
            VBRouterLog.e(TAG, "getUriPath url is empty");
            return null;
        }
        Uri uri = Uri.parse(str);
        if (uri == null) {
            VBRouterLog.e(TAG, "getUriPath uri is empty");
            return null;
        }
        return uri.getPath();
    }

    static boolean isEmpty(Collection<?> collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

}
