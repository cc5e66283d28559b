// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK).
// Hands out one stand-in proxy per platform; it runs in the caller's process, so its "service" is bound at once.
package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.HashMap;
import java.util.Map;

public class TPDownloadProxyFactory {

    private static final Map<Integer, ITPDownloadProxy> sProxies = new HashMap<>();
    private static volatile boolean sReadyForDownload;

    public static synchronized ITPDownloadProxy getTPDownloadProxy(int platform) {
        ITPDownloadProxy proxy = sProxies.get(platform);
        if (proxy == null) {
            proxy = new TPDownloadProxyStandIn();
            sProxies.put(platform, proxy);
        }
        return proxy;
    }

    public static void ensurePlayManagerService(TPDLProxyBindServiceCallback callback) {
        if (callback != null) {
            callback.onBindSuccess();
        }
    }

    public static void setReadyForDownload(boolean ready) {
        sReadyForDownload = ready;
    }

    public static boolean isReadyForDownload() {
        return sReadyForDownload;
    }
}
