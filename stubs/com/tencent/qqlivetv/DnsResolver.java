// Stand-in for the TV network library's DNS hooks (com.tencent.qqlivetv), which can't be had: a
// registered resolver answers OkHttp's lookups, falling back to the system resolver.
package com.tencent.qqlivetv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsResolver {
    /**
     * The addresses of the host, or null when this resolver has none.
     */
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
