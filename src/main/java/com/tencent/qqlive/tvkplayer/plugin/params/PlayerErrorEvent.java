package com.tencent.qqlive.tvkplayer.plugin.params;

import com.tencent.qqlive.tvkplayer.api.TVKError;

/** The payload of the player's error event (10108). */
public class PlayerErrorEvent {
    private final TVKError error;

    public PlayerErrorEvent(TVKError error) {
        this.error = error;
    }

    public TVKError getError() {
        return error;
    }
}
