/*
 * Gives the player one IP address per hostname through a process-wide singleton backed by
 * DnsResolver2. It returns null whenever a JVM HTTP proxy is configured. resolveHost prefers the
 * first IPv6 address; otherwise it picks at random between the first two addresses when there are
 * more than two. Network-change broadcasts clear the cache and re-resolve the configured default
 * hosts; the first broadcast is skipped and repeats are debounced per network type. refreshHosts
 * takes URLs, extracts their hosts and re-resolves them in the background.
 */
package com.tencent.qqlive.tvkplayer.tools.http.dns;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.ITVKHttpDnsResolver;
import com.tencent.qqlive.tvkplayer.tools.config.ConfigKeys;
import com.tencent.qqlive.tvkplayer.tools.http.dns.resolver.DnsResolverRegistry2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频Dns ip服务
 */
public class HttpDnsManager2 {
    private static final String TAG = "[TVKDnsResolver]";
    /**
     * Filled from configuration once, when the class is initialised.
     */
    private static final List<String> defaultHosts =
            Arrays.asList(
                    ConfigKeys.getValue("vinfo_cgi_ipv6_host"),
                    ConfigKeys.getValue("zb_ipv6_cgi_host"),
                    ConfigKeys.getValue("vinfo_cgi_host"),
                    ConfigKeys.getValue("vinfo_cgi_host_bk"),
                    ConfigKeys.getValue("zb_ipv6_cgi_host_bk"),
                    ConfigKeys.getValue("zb_cgi_host"),
                    ConfigKeys.getValue("zb_cgi_host_bk"));
    /**
     * Static, so only the first broadcast in the process is ignored.
     */
    private static boolean firstEvent = true;

    /**
     * Maps each network type to the elapsed-realtime time of its last refresh, in milliseconds,
     * and is used for debouncing.
     */
    private Map<Integer, Long> lastRefreshTimes = new ConcurrentHashMap<>();
    private int lastNetworkType = 0;
    private DnsResolver2 dnsResolver;

    public static HttpDnsManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean isProxyEnabled() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // A missing port counts as -1, but a port that is not a number makes parseInt throw
        // NumberFormatException.
        int port = Integer.parseInt(TextUtils.isEmpty(proxyPort) ? "-1" : proxyPort);
        if (!TextUtils.isEmpty(proxyHost) && port != -1) {
            Logger2.info(
                    TAG, "use proxy " + proxyHost + ":" + proxyPort + ", will not use HttpDns");
            return true;
        }
        return false;
    }

    public void clearDnsCache() {
        Logger2.info(TAG, "tvkplayer clearDnsCache");
        dnsResolver.clearCache();
    }

    // 用TVKPlayer的hostlist去刷新缓存
    public void refreshDns() {
        Logger2.info(TAG, "tvkplayer refresh dns");
        // The default hosts go through URL parsing in extractHosts; any value that is not a valid
        // URL is logged and dropped.
        refreshHosts(defaultHosts);
    }

    private HttpDnsManager2() {
        dnsResolver = new DnsResolver2();
    }

    // set custom HttpDns
    public void setResolver(ITVKHttpDnsResolver httpDns) {
        DnsResolverRegistry2.setResolver(httpDns);
    }

    /**
     * Malformed URLs are logged and skipped, so the host list can be shorter than the input.
     */
    private List<String> extractHosts(List<String> urls) {
        List<String> hostList = new ArrayList<>(urls.size());
        for (String url : urls) {
            URL netUrl;
            try {
                netUrl = new URL(url);
                hostList.add(netUrl.getHost());
            } catch (MalformedURLException e) {
                Logger2.printException(TAG, e);
            }
        }
        return hostList;
    }

    public boolean isIpv6Host(String host) {
        // Uses substring matching, so a host counts when any of the three configured values
        // contains it.
        return ConfigKeys.getValue("vinfo_cgi_ipv6_host").contains(host)
                || ConfigKeys.getValue("zb_ipv6_cgi_host").contains(host)
                || ConfigKeys.getValue("zb_ipv6_cgi_host_bk").contains(host);
    }

    public void evictHosts(List<String> hostList) {
        if (hostList == null || hostList.isEmpty()) {
            return;
        }

        for (String host : hostList) {
            // Nothing is removed here; each host is re-resolved in the background, and its entry
            // is replaced only if the lookup returns addresses.
            dnsResolver.resolveAsync(host);
        }
    }

    public void onNetworkChange(Context context) {
        if (firstEvent) {
            Logger2.info(
                    TAG, "onNetworkChange, first receive broadcast and do nothing");
            firstEvent = false;
            return;
        }
        boolean isNetAvailable = NetworkUtils2.isNetworkAvailable(context);
        int netWorkType = NetworkUtils2.getNetworkType(context);

        long now = SystemClock.elapsedRealtime();
        // 同一网络类型500ms内去抖
        boolean needRefresh = true;
        // Example: a refresh on type 1 at 1000 ms means a type-1 event at 1300 ms is skipped,
        // while one at 1600 ms or on another type refreshes.
        if (lastRefreshTimes.containsKey(netWorkType) &&
                netWorkType == lastNetworkType && now - lastRefreshTimes.get(netWorkType) < 500) {
            needRefresh = false;
        }
        Logger2.info(
                TAG, "onNetworkChange, networkAvailable:" + isNetAvailable + ", needRefresh:" +
                        needRefresh + ", network type:" + netWorkType);

        // Refresh times are recorded only when a refresh actually happens, so events while offline
        // do not delay the next refresh.
        if (isNetAvailable && needRefresh) {
            lastNetworkType = netWorkType;
            lastRefreshTimes.put(netWorkType, now);
            Logger2.info(TAG, "onNetworkChange, clearDnsCache and refresh");
            // Until the background refreshes finish, resolve misses the cleared cache and falls
            // back to its synchronous primary lookup.
            clearDnsCache();
            refreshDns();
        }
    }

    // 返回hostname对应的某个ip地址
    public InetAddress resolveHost(String hostname) {
        if (isProxyEnabled()) {
            return null;
        }

        List<InetAddress> ipList = dnsResolver.resolve(hostname);
        if (ipList == null || ipList.isEmpty()) {
            Logger2.info(TAG, "lookup: " + hostname + " no cache hit");
            return null;
        }

        // 优先使用ipv6地址
        for (InetAddress ipAddress : ipList) {
            if (ipAddress instanceof Inet6Address) {
                Logger2.info(
                        TAG, "dns cache hit. hostname=" + hostname + ", ip=" +
                                ipAddress.getHostAddress());
                return ipAddress;
            }
        }

        InetAddress bestAddress;
        // 超过两个地址时在前两个中随机选取
        if (ipList.size() > 2) {
            // nextInt(100) % 2 gives 0 or 1, so one of the first two addresses is chosen; with
            // exactly two addresses, the first one is always used.
            int i = new Random().nextInt(100) % 2;
            bestAddress = ipList.get(i);
        } else {
            bestAddress = ipList.get(0);
        }
        Logger2.info(
                TAG, "dns cache hit. hostname=" + hostname + ", ip=" +
                        bestAddress.getHostAddress());

        return bestAddress;
    }

    public void refreshHosts(List<String> urls) {
        List<String> hosts = extractHosts(urls);
        evictHosts(hosts);
    }

    private static class InstanceHolder {
        /**
         * The holder class creates the instance on the first getInstance call, and JVM class
         * initialisation makes that creation thread-safe.
         */
        private static final HttpDnsManager2 INSTANCE = new HttpDnsManager2();
    }
}
