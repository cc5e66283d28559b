// Stand-in for the TV network library's DNS hooks (com.tencent.qqlivetv), which can't be had: a
// registered resolver answers OkHttp's lookups, falling back to the system resolver.
package com.tencent.qqlivetv;

public class DnsResolverRegistry {
    private static volatile DnsResolver sResolver;

    public static void register(DnsResolver resolver) {
        sResolver = resolver;
    }

    public static DnsResolver get() {
        return sResolver;
    }
}
