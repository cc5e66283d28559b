package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * Settings of the cast server link.
 */
@Keep
public class Config {
    public Heartbeat heartbeat;
    public Ack ack;
}
