/*
 * Turns a request address into a full URL with a scheme before it is sent. Bare IPv6 and IPv4
 * literals, and IPv4 or bracketed IPv6 addresses with a port, always get plain http. Any other
 * address is parsed as a URI, loses its own scheme and, when the init flag is on, its sensitive
 * query and path pieces. It then gets http or https as the injected config decides. The removal
 * helpers are also package-visible and take the key list explicitly.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * 请求地址调整助手类，针对不符合规范的多协议请求地址
 */
class VBTransportAddressAssistant {
    private static final String TAG = "NXNetwork_Transport_AddressAssist";

    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";

    /**
     * 给地址拼上 http 或 https
     *
     * @param address 待处理的请求地址
     * @return 处理之后的请求地址
     */
    static String addScheme(String address) {
        // Null or empty input yields an empty string, not a scheme-only URL.
        if (TextUtils.isEmpty(address)) {
            return "";
        }

        if (IPAddressUtil.isIPv6LiteralAddress(address)) {
            return LogStringUtil.concatThreeStrings("http://[", address, "]");
        }

        if (IPAddressUtil.isIPv4LiteralAddress(address)) {
            return LogStringUtil.concatStrings(SCHEME_HTTP, address);
        }

        // 如果有端口需要拼接上
        String portAddress = parseAddressWhenHasPort(address);
        if (!TextUtils.isEmpty(portAddress)) {
            return portAddress;
        }

        // 规范化
        URI uri = null;
        // If the text is not a valid URI, the address comes back exactly as given, with no scheme
        // added and no sensitive parameters removed.
        try {
            uri = new URI(address);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            VBTransportLog.e(TAG, "error uri:" + address, e);
        }
        if (uri == null) {
            return address;
        }

        // 有协议先去掉
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && address.startsWith(scheme + "://")) {
            address = address.substring((scheme + "://").length());
        }

        // 敏感词过滤
        address = removeSensitiveParam(address);

        // 拼接协议
        String schemeStr = SCHEME_HTTP;
        if (VBTransportConfig.isHttpsEnable()) {
            schemeStr = SCHEME_HTTPS;
        }
        return LogStringUtil.concatStrings(schemeStr, address);
    }

    /**
     * 待处理的请求地址带端口号时, 拼接出带协议的完整地址
     *
     * @param address 待处理的请求地址
     * @return 带端口号时返回完整地址, 否则返回空串
     */
    private static String parseAddressWhenHasPort(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        int index = address.lastIndexOf(':');
        if (index > 0 && index < address.length() - 1) {
            String host = address.substring(0, index);
            String port = address.substring(index);

            // [IPv6]:Port形式, 先按照去掉[]之后处理, 如果处理不了再按完整的请求地址处理
            if (host.startsWith("[") && host.endsWith("]")) {
                String hostTmp = LogStringUtil.substringBeforeEnd(host, 1, 1);
                if (IPAddressUtil.isIPv6LiteralAddress(hostTmp)) {
                    return LogStringUtil.concatFourStrings("http://[", hostTmp, "]", port);
                }
            }

            // IP:Port形式
            if (IPAddressUtil.isIPv4LiteralAddress(host)) {
                return LogStringUtil.concatThreeStrings(SCHEME_HTTP, host, port);
            }
        }
        return "";
    }

    /**
     * 此处将敏感信息剔除
     *
     * @param address 待处理的请求地址
     * @return 处理之后的请求地址
     */
    private static String removeSensitiveParam(String address) {
        // The query step's result is assigned before the path step runs. If the path step throws,
        // the query removal is kept and the error is only logged.
        if (VBTransportInitTask.isRemoveSensitiveInformation) {
            try {
                address = removeSensitiveQueryParam(address, VBTransportSensitiveKey.getSensitiveKeyList());
                address = removeSensitivePathParam(address, VBTransportSensitiveKey.getSensitiveKeyList());
            } catch (Throwable e) {
                VBTransportLog.e(TAG, "remove sensitive param fail", e);
            }
        }
        return address;
    }

    /**
     * 去除 URL 敏感 path
     *
     * @param address url
     * @return 返回去除敏感path之后的 address
     */
    static String removeSensitivePathParam(String address, List<String> paramList) {
        // Each key is used by String.replaceAll, so it is read as a regular expression. Every
        // match anywhere in the address is removed, not just path segments.
        for (String deleteParam : paramList) {
            address = address.replaceAll(deleteParam, "");
        }
        return address;
    }

    /**
     * 去除 URL 敏感 query
     *
     * @param address url
     * @return 返回去除敏感query之后的 address
     */
    static String removeSensitiveQueryParam(String address, List<String> deleteParams) {
        String[] addressSplit = address.split("\\?");
        // Fewer than two parts means there is no '?', or nothing follows it: "h/p?" splits to just
        // "h/p" because split drops trailing empty strings.
        if (addressSplit.length < 2) {
            // 没有参数直接跳出
            return address;
        } else {
            if (addressSplit[1].contains("&")) {
                // 拆分参数
                for (String deleteParam : deleteParams) {
                    // With key "token", "h/p?token=x&b=2" becomes "h/p?b=2" through the first
                    // pattern. "h/p?a=1&token=x&b=2" becomes "h/p?a=1&b=2" through the second.
                    address = address.replaceAll("\\?" + deleteParam + "=[^&]*&?", "?")
                            .replaceAll("&" + deleteParam + "=[^&]*", "");
                }
            } else {
                // 有参数但是只有一个
                for (String deleteParam : deleteParams) {
                    // With a single parameter, the "?" goes too: "h/p?token=x" becomes "h/p".
                    address = address.replaceAll("\\?" + deleteParam + "=[^&]*&?", "");
                }
                // 兼容只有key、不是标准key value的情况
                for (String deleteParam : deleteParams) {
                    // Removes any leftover text matching the key anywhere in the address, such as
                    // a bare "?token" with no value.
                    address = address.replaceAll(deleteParam, "");
                }
            }
        }
        return address;
    }
}
