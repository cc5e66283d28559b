/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3.internal;

import com.lanvenex.tencent.okhttp3.Call;
import com.lanvenex.tencent.okhttp3.internal.http.StreamAllocation;

/** Access to the connection details of calls. */
public abstract class Internal {
    public static Internal instance = new Internal() {
    };

    /** The connection state of the call, or null while it has no server IP yet. */
    public StreamAllocation callEngineGetStreamAllocation(Call call) {
        String ip = call.serverIp();
        return ip == null ? null : new StreamAllocation(ip);
    }
}
