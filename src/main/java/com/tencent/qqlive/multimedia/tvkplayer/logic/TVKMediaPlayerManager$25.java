/*
 * Forwards each player event to the manager's eventHandler through TVKThreadUtil.sendMessage, with
 * what, arg1, arg2 and obj unchanged. Handling then runs from that handler, not inside the player
 * callback.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerEventListener;

/**
 * The player event listener.
 */
class TVKMediaPlayerManager$25 implements PlayerEventListener {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$25(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, Object obj) {
        TVKThreadUtil.sendMessage(this.manager.eventHandler, what, arg1, arg2, obj);
    }
}
