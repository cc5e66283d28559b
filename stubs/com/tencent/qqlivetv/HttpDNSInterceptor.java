// Stand-in for the TV network library's DNS hooks (com.tencent.qqlivetv), which can't be had: a
// registered resolver answers OkHttp's lookups, falling back to the system resolver.
package com.tencent.qqlivetv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface HttpDNSInterceptor {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
