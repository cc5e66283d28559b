/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** A domain name service that resolves IP addresses for host names. */
public interface Dns {
    /** Uses the system resolver. */
    Dns SYSTEM = new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            return okhttp3.Dns.SYSTEM.lookup(hostname);
        }
    };

    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
