/*
 * Decides which hosts go through HttpDNS and resolves them. A host qualifies when it is a name
 * rather than an IP literal, matches no black-list entry and matches a white-list entry. Lookups
 * read DnsCacheManager first and query a server from BgpIpManager only on a miss. The reply is
 * parsed, its addresses are cached for the reply's ttl and reported to the callback from Utils.
 * Each failed step returns null, or "" from getIp.
 */
package com.tencent.httpdns.httpdns3.logic;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.httpdns.httpdns3.HttpDnsImpl3;
import com.tencent.httpdns.httpdns3.network.RequestManager;
import com.tencent.httpdns.httpdns3.utils.Utils;
import com.tencent.httpdns.utils.LoggerAdapter;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the hosts of the white list (and not of the black list) with the HttpDNS servers the
 * update server delivered; answers are cached for their ttl. Without a delivered server list
 * nothing is resolved here, and the system resolver answers.
 */
public class HttpDnsManager {
    private static final String TAG = "HttpDnsManager";
    private static final long DEFAULT_TTL_SECONDS = 300;
    /**
     * One shared instance; the lists and the flag are volatile and replaced whole, so readers on
     * other threads see either the old list or the new one.
     */
    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private volatile String[] whiteList = new String[0];
    private volatile String[] blackList = new String[0];
    private volatile boolean encryptEnable;

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public void setWhiteList(String[] hosts) {
        // Copied, so later changes to the caller's array have no effect; the default empty white
        // list lets no host through.
        whiteList = hosts == null ? new String[0] : hosts.clone();
    }

    public void setBlackList(String[] hosts) {
        blackList = hosts == null ? new String[0] : hosts.clone();
    }

    public void setEncryptEnable(boolean enable) {
        encryptEnable = enable;
    }

    /**
     * An entry starting with "." matches every host under that domain; others match exactly.
     */
    private static boolean matches(String[] list, String host) {
        for (String entry : list) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            // Example: ".qq.com" matches "v.qq.com" and "qq.com" but not "xqq.com"; "qq.com"
            // matches only itself.
            if (entry.startsWith(".") ? host.endsWith(entry) || host.equals(entry.substring(1)) : host.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSupported(String host) {
        // The black list wins over the white list; the empty check comes first, so matches never
        // sees a null host.
        return !TextUtils.isEmpty(host) && !Utils.isIp(host) && !matches(blackList, host) && matches(whiteList, host);
    }

    public List<String> getIpList(String host) {
        if (!isSupported(host)) {
            return null;
        }
        List<String> cached = DnsCacheManager.getInstance().getIpList(host);
        // An empty cached list counts as a miss and triggers a new query.
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }
        return query(host);
    }

    public String getIp(String host) {
        List<String> ips = getIpList(host);
        // The returned address comes from the cache's getIp, not from the list just fetched.
        return ips == null || ips.isEmpty() ? "" : DnsCacheManager.getInstance().getIp(host);
    }

    /**
     * The server answers "ip1;ip2,ttl".
     */
    private List<String> query(String host) {
        BgpIpManager bgpIpManager = BgpIpManager.getInstance();
        if (!bgpIpManager.hasServerList()) {
            return null;
        }
        String server = bgpIpManager.getBgpIp();
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        long start = SystemClock.elapsedRealtime();
        String body;
        try {
            // encryptEnable picks https over http; the host is URL-encoded into dn.
            body = RequestManager.getInstance().request((encryptEnable ? "https://" : "http://") + server + "/d?dn="
                    + URLEncoder.encode(host, "UTF-8") + "&ttl=1");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String[] parts = body.trim().split(",");
        long ttl = DEFAULT_TTL_SECONDS;
        if (parts.length > 1) {
            try {
                ttl = Long.parseLong(parts[1].trim());
            } catch (NumberFormatException e) {
                ttl = DEFAULT_TTL_SECONDS;
            }
        }
        List<String> ips = new ArrayList<>();
        for (String ip : parts[0].split(";")) {
            // Entries that are not IP addresses are dropped; if none remain, nothing is cached.
            if (Utils.isIp(ip.trim())) {
                ips.add(ip.trim());
            }
        }
        if (ips.isEmpty()) {
            return null;
        }
        DnsCacheManager.getInstance().update(host, ips, ttl);
        // The cost runs from before the request to after the cache update, on elapsedRealtime.
        long cost = SystemClock.elapsedRealtime() - start;
        LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, host + " => " + ips + ", ttl " + ttl + "s, " + cost + "ms");
        HttpDnsImpl3.Callback callback = Utils.getCallback();
        if (callback != null) {
            List<InetAddress> addresses = new ArrayList<>();
            for (String ip : ips) {
                try {
                    // For an IP literal getByName does no lookup; an entry it rejects is logged
                    // and left out of the callback's array.
                    addresses.add(InetAddress.getByName(ip));
                } catch (java.net.UnknownHostException e) {
                    LoggerAdapter.defaultLogger.log(Log.WARN, TAG, "bad ip " + ip);
                }
            }
            callback.onResolveDns(HttpDnsImpl3.DnsType.HTTP, host, addresses.toArray(new InetAddress[0]), cost);
        }
        return ips;
    }
}
