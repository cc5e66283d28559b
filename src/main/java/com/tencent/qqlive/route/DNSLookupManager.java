package com.tencent.qqlive.route;

import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Name lookups for the route, kept until the network changes (reset), and the address families the
 * last lookup found: 1 IPv4 only, 2 both, 3 IPv6 only, 0 not known.
 */
public class DNSLookupManager {
    private static final Map<String, ArrayList<String>> sCache = new HashMap<>();
    private static volatile int sIpState;

    /** The first address of the host (IPv4 preferred), or null when it can't be found. */
    public static String getIPByName(String host) {
        ArrayList<String> all = getAllIPByName(host);
        for (String ip : all) {
            if (IPAddressUtil.isIPv4LiteralAddress(ip)) {
                return ip;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    public static ArrayList<String> getAllIPByName(String host) {
        if (host == null || host.isEmpty()) {
            return new ArrayList<>();
        }
        synchronized (sCache) {
            ArrayList<String> cached = sCache.get(host);
            if (cached != null) {
                return new ArrayList<>(cached);
            }
        }
        ArrayList<String> result = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                result.add(address.getHostAddress());
            }
        } catch (UnknownHostException | SecurityException e) {
            return result;
        }
        synchronized (sCache) {
            sCache.put(host, new ArrayList<>(result));
        }
        return result;
    }

    public static void setIpState(int ipState) {
        sIpState = ipState;
    }

    public static void reset() {
        synchronized (sCache) {
            sCache.clear();
        }
        sIpState = 0;
    }
}
