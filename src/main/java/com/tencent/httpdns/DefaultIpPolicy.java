package com.tencent.httpdns;

import com.tencent.httpdns.httpdns3.policy.IpPolicy;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers which addresses the app's requests failed on: an address whose last request answered
 * with an HTTP error code (or none at all) counts as failed until a request on it succeeds.
 */
public class DefaultIpPolicy extends IpPolicy {
    private static final ConcurrentHashMap<String, Boolean> FAILED_IPS = new ConcurrentHashMap<>();

    /**
     * Codes 200 to 399 are a success; anything else marks the address failed.
     */
    public static void updateHttpResult(String host, String ip, int code) {
        if (ip == null) {
            return;
        }
        if (code >= 200 && code < 400) {
            FAILED_IPS.remove(ip);
        } else {
            FAILED_IPS.put(ip, Boolean.TRUE);
        }
    }

    /**
     * False when the last request on the address failed.
     */
    public static boolean checkIPConnectResult(String ip) {
        return ip != null && !FAILED_IPS.containsKey(ip);
    }

    /**
     * Working addresses first, each group in its given order.
     */
    @Override
    public InetAddress[] sort(InetAddress[] addresses) {
        if (addresses == null) {
            return null;
        }
        List<InetAddress> good = new ArrayList<>();
        List<InetAddress> failed = new ArrayList<>();
        for (InetAddress address : addresses) {
            (checkIPConnectResult(address.getHostAddress()) ? good : failed).add(address);
        }
        good.addAll(failed);
        return good.toArray(new InetAddress[0]);
    }
}
