package com.tencent.qqlive.tvkplayer.plugin.params;

/** The payload of the player's seek event: from and to which position (ms). */
public class PlayTimeEvent {
    public long fromPosition;
    public long toPosition;
}
