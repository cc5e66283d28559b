package com.tencent.qqlive.tvkplayer.plugin.params;

/** The payload of a player event that carries one switch. */
public class PlayerFlagEvent {
    public boolean flag;
}
