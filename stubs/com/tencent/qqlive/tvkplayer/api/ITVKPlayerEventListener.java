// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import java.util.Map;

/** Receives the player's internal events. */
public interface ITVKPlayerEventListener {

    class EventParams {
        public long eventTime;
        public String flowId;
        public long currentPosMs;
        public Map<String, Object> extraParam;
    }

    void onPlayerEvent(ITVKMediaPlayer player, int event, EventParams params);
}
