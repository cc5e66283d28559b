/*
 * Describes one route server as ip, host, network mode and target URL, and turns the wire-format
 * route ServerInfo into it. Constructors and the static getters pass strings through Utils.emptyAs
 * with an empty default, and the getters accept a null instance, returning "" or 0. getTargetUrl
 * builds an http URL from an ip and port, wrapping IPv6 literals in brackets; it does not set
 * targetUrl.
 */
package com.tencent.qqlive.route.v3.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

public class ServerInfo {
    public int netMode;
    public String host = "";

    public String ip = "";

    public String targetUrl = "";

    public ServerInfo() {
    }

    public ServerInfo(String ip, String host) {
        this.ip = Utils.emptyAs(ip, "");
        this.host = Utils.emptyAs(host, "");
    }

    public ServerInfo(String ip, int netMode, String host) {
        this.ip = Utils.emptyAs(ip, "");
        this.netMode = netMode;
        this.host = Utils.emptyAs(host, "");
    }

    @NonNull
    public static ServerInfo build(com.tencent.qqlive.route.jce.ServerInfo serverInfo) {
        // A null input gives a default instance with empty ip and host and netMode 0, so the
        // result is never null, in line with @NonNull.
        return serverInfo == null ? new ServerInfo() : new ServerInfo(serverInfo.ip, serverInfo.netMode, serverInfo.host);
    }

    public static String getTargetUrl(String ip, String port) {
        String url = "http://" + convertIPV6Url(ip);
        if (!TextUtils.isEmpty(port)) {
            url = LogStringUtil.concatThreeStrings(url, ":", port);
        }
        return url;
    }

    public static String getIp(ServerInfo serverInfo) {
        return serverInfo == null ? "" : Utils.emptyAs(serverInfo.ip, "");
    }

    public static String getHost(ServerInfo serverInfo) {
        return serverInfo == null ? "" : Utils.emptyAs(serverInfo.host, "");
    }

    public static int getNetMode(ServerInfo serverInfo) {
        return serverInfo == null ? 0 : serverInfo.netMode;
    }

    /**
     * Empty or null input is returned unchanged; brackets are needed so the colons inside an IPv6
     * address are not read as the port separator in a URL.
     */
    public synchronized static String convertIPV6Url(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }

        if (IPAddressUtil.isIPv6LiteralAddress(ip)) {
            return "[" + ip + "]";
        }
        return ip;
    }

    @Override
    public String toString() {
        return "ServerInfo{" + "netMode='" + netMode + '\'' + ", host='" + host + '\'' + ", ip='" + ip + '\'' + ", targetUrl='" + targetUrl + '\'' + '}';
    }
}
