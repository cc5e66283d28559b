// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

/** Receives the player's report events. */
public interface ITVKReportEventListener {
    void onReportEvent(ITVKMediaPlayer player, int event, Object params);
}
