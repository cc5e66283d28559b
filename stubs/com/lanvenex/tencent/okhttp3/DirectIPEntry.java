/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

/** Sends a request for a domain straight to the given IP, without a DNS lookup. */
public class DirectIPEntry {
    public final String ip;
    public final String domain;
    public final boolean enabled;

    public DirectIPEntry(String ip, String domain, boolean enabled) {
        this.ip = ip;
        this.domain = domain;
        this.enabled = enabled;
    }
}
