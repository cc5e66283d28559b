// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

/** Told when the proxy's service is bound. */
public interface TPDLProxyBindServiceCallback {
    void onBindSuccess();
}
