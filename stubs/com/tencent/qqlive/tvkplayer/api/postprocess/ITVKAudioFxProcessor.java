// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.postprocess;

/** The audio effect processor of a player. */
public interface ITVKAudioFxProcessor extends ITVKPostProcessor {
}
