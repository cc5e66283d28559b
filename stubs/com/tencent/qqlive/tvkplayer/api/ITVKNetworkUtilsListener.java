// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

/** Network helper the app may hand to the SDK's JCE requests. */
public interface ITVKNetworkUtilsListener {
}
