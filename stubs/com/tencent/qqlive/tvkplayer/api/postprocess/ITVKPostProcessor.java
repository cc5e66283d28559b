// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.postprocess;

/** A post processor that can be connected to a player. */
public interface ITVKPostProcessor {
}
