/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3.internal.http;

/** The connection of a call: the IP address of the server it reached. */
public final class StreamAllocation {
    public final String ipAddress;

    public StreamAllocation(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
