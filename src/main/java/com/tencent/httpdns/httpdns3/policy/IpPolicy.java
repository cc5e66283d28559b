package com.tencent.httpdns.httpdns3.policy;

import com.tencent.httpdns.DefaultIpPolicy;

import java.net.InetAddress;

/**
 * Orders the addresses of a host, the preferred first. The default policy puts addresses whose
 * requests failed last.
 */
public abstract class IpPolicy {
    private static volatile IpPolicy sPolicy = new DefaultIpPolicy();

    public static IpPolicy getPolicy() {
        return sPolicy;
    }

    /**
     * A null policy keeps the current one.
     */
    public static void setIpPolicy(IpPolicy policy) {
        if (policy != null) {
            sPolicy = policy;
        }
    }

    public abstract InetAddress[] sort(InetAddress[] addresses);
}
