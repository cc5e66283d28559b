package com.tencent.qqlive.network.dns;

import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup for the route's client: a host given as a literal address is used as it is; other
 * names go through the system lookup.
 */
public class RouteTaskDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (IPAddressUtil.isIPv4LiteralAddress(hostname) || IPAddressUtil.isIPv6LiteralAddress(hostname)) {
            return Collections.singletonList(InetAddress.getByName(hostname));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
