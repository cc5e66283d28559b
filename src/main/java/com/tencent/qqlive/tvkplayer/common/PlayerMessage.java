package com.tencent.qqlive.tvkplayer.common;

/**
 * Who a player's module speaks for: the player hands it to its modules (ad manager, reports), whose
 * logs then carry it beside their own tag.
 */
public class PlayerMessage {
    private final String name;

    public PlayerMessage(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
