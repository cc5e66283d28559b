/*
 * Resolves hostnames with a primary and a fallback lookup and keeps the results in a memory cache
 * shared by the caller's thread and the background executor. resolve answers from the cache even
 * when an entry is stale, and in that case schedules a refresh; on a miss it tries the primary
 * lookup synchronously. If that also gives nothing, it schedules a background lookup and returns
 * null. The background path, resolveAndCache, queries both lookups and merges their unique
 * addresses with primary results first. It can probe and sort them by round-trip time before
 * replacing the cache entry.
 */
package com.tencent.qqlive.tvkplayer.tools.http.dns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.http.dns.resolver.DnsLookup;
import com.tencent.qqlive.tvkplayer.tools.http.dns.resolver.DnsResolverFactory;
import com.tencent.qqlive.tvkplayer.tools.http.dns.speed.SpeedTester;
import com.tencent.qqlive.tvkplayer.tools.http.dns.speed.SpeedTesterFactory;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class DnsResolver2 {
    private static final String TAG = "[TVKDnsResolver]";
    private final DnsLookup primaryResolver;
    private final DnsLookup fallbackResolver;
    private final DnsCache cache;

    public DnsResolver2() {
        primaryResolver = DnsResolverFactory.getPrimaryResolver();
        fallbackResolver = DnsResolverFactory.getFallbackResolver();
        cache = new MemoryDnsCache();
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Runs on the shared executor and returns at once; the cache is updated later, when the lookup
     * finishes.
     */
    public void resolveAsync(final String hostname) {
        TaskExecutor
                .getInstance()
                .getExecutor()
                .execute
                        (new Runnable() {
                            @Override
                            public void run() {
                                resolveAndCache(hostname);
                            }
                        });
    }

    void resolveAndCache(String hostname) {
        List<DnsCacheInfo.IpNode> ipNodeList = lookupAll(hostname);
        // When both lookups come back empty, any existing entry stays in the cache unchanged.
        if (ipNodeList.isEmpty()) {
            return;
        }

        boolean enableSpeedMeasure = needsSpeedProbe(ipNodeList);

        Logger2.info(
                TAG, "query hostname:" + hostname + ", lookup result size:" +
                        ipNodeList.size() + ", speed probe:" + enableSpeedMeasure);

        List<DnsCacheInfo.IpNode> resultList =
                enableSpeedMeasure ? measureSpeed(hostname, ipNodeList) : ipNodeList;

        DnsCacheInfo dnsCacheInfo = new DnsCacheInfo(hostname, resultList);
        cache.remove(hostname);
        cache.put(hostname, dnsCacheInfo);
    }

    /**
     * Each lookup's failure is logged on its own, so a failing primary lookup still lets the
     * fallback results through, and the reverse.
     */
    List<DnsCacheInfo.IpNode> lookupAll(String hostname) {
        List<InetAddress> primaryAddresses = null;
        List<InetAddress> fallbackAddresses = null;
        try {
            primaryAddresses = primaryResolver.lookup(hostname);
        } catch (UnknownHostException e) {
            Logger2.printException(TAG, e);
        }

        try {
            fallbackAddresses = fallbackResolver.lookup(hostname);
        } catch (UnknownHostException e) {
            Logger2.printException(TAG, e);
        }
        return mergeAddresses(primaryAddresses, fallbackAddresses);
    }

    public List<InetAddress> resolve(String hostname) {
        DnsCacheInfo cacheInfo = cache.get(hostname);
        if (cacheInfo != null) {
            // A stale entry is still returned at once; the refresh only affects later calls.
            if (cacheInfo.isExpired()) {
                resolveAsync(hostname);
            }
            return cacheInfo.getAddresses();
        }

        List<InetAddress> inetAddressList = null;
        try {
            inetAddressList = primaryResolver.lookup(hostname);
        } catch (UnknownHostException e) {
            Logger2.printException(TAG, e);
        }

        if (inetAddressList != null && !inetAddressList.isEmpty()) {
            // Merging with a null second list only removes duplicate addresses from the primary
            // results.
            List<DnsCacheInfo.IpNode> nodes = mergeAddresses(inetAddressList, null);
            if (!nodes.isEmpty()) {
                DnsCacheInfo dnsCacheInfo = new DnsCacheInfo(hostname, nodes);
                cache.put(hostname, dnsCacheInfo);
                return dnsCacheInfo.getAddresses();
            }
        }

        // With nothing to return now, the caller gets null and later calls can hit the cache once
        // the background lookup succeeds.
        resolveAsync(hostname);
        return null;
    }

    List<DnsCacheInfo.IpNode> measureSpeed(String hostname, List<DnsCacheInfo.IpNode> ipNodeList) {
        final SpeedTester speedTester = SpeedTesterFactory.getInstance();

        StringBuilder stringBuilder = new StringBuilder(" speedTest:\n");
        for (DnsCacheInfo.IpNode ipNode : ipNodeList) {
            // Probes run one after another on the calling thread and write the rtt into the shared
            // node objects.
            ipNode.rtt = speedTester.measureRtt(ipNode.ip);
            stringBuilder.append("hostname=").append(hostname).append(", ip=").append(ipNode.ip)
                    .append
                            (", rtt=").append(ipNode.rtt).append("\n");
        }
        Logger2.info(TAG, stringBuilder.toString());
        // Uses IpNode's ordering, so the lowest measured rtt comes first and unmeasured nodes go
        // last.
        Collections.sort(ipNodeList);
        return ipNodeList;
    }

    private boolean needsSpeedProbe(List<DnsCacheInfo.IpNode> addresses) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_dns_ip_speed_measure) {
            return false;
        }
        int ipv4Count = 0;
        int ipv6Count = 0;

        for (DnsCacheInfo.IpNode node : addresses) {
            if (TextUtils.isEmpty(node.ip)) {
                continue;
            }
            if (node.ip.contains(":")) {
                ++ipv6Count;
            } else {
                ++ipv4Count;
            }
        }

        // Probing pays off only when there is a choice within one address family: two IPv4
        // addresses give true, but one IPv4 and one IPv6 address give false.
        return ipv4Count > 1 || ipv6Count > 1;
    }

    private List<DnsCacheInfo.IpNode> mergeAddresses(List<InetAddress> primaryAddresses,
                                                     List<InetAddress> fallbackAddresses) {

        List<DnsCacheInfo.IpNode> mergedResult = new ArrayList<>();
        if (primaryAddresses == null && fallbackAddresses == null) {
            return mergedResult;
        }

        // Keyed by address string, so the first occurrence wins and primary addresses keep their
        // place ahead of fallback ones.
        Set<String> storedAddress = new HashSet<>();
        addUniqueAddresses(primaryAddresses, storedAddress, mergedResult);
        addUniqueAddresses(fallbackAddresses, storedAddress, mergedResult);
        return mergedResult;
    }

    private List<DnsCacheInfo.IpNode> addUniqueAddresses(@NonNull List<InetAddress> fromAddresses,
                                                         @NonNull Set<String> storedAddress, @NonNull List<DnsCacheInfo.IpNode> outList) {
        if (fromAddresses == null || fromAddresses.isEmpty()) {
            return outList;
        }

        for (InetAddress inetAddress : fromAddresses) {
            String hostAddress = inetAddress.getHostAddress();
            if (storedAddress.add(hostAddress)) {
                outList.add(new DnsCacheInfo.IpNode(hostAddress));
            }
        }

        return outList;
    }
}
