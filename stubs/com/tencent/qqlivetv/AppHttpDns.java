// Stand-in for the TV network library's DNS hooks (com.tencent.qqlivetv), which can't be had: a
// registered resolver answers the lookups of the agent's OkHttp, falling back to the system resolver.
package com.tencent.qqlivetv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import com.lanvenex.tencent.okhttp3.Dns;

public class AppHttpDns implements Dns {
    private final DnsResolver resolver;

    public AppHttpDns(DnsResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        List<InetAddress> addresses = resolver == null ? null : resolver.lookup(hostname);
        return addresses != null && !addresses.isEmpty() ? addresses : Dns.SYSTEM.lookup(hostname);
    }
}
