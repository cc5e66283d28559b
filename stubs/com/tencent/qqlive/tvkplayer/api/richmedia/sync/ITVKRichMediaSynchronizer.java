// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.richmedia.sync;

/** Keeps rich media content in step with playback. */
public interface ITVKRichMediaSynchronizer {
}
