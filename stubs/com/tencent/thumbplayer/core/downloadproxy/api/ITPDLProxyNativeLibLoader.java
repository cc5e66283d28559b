// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

/** Loads the proxy's native library for it. */
public interface ITPDLProxyNativeLibLoader {
    boolean loadLib(String libName, String location);
}
