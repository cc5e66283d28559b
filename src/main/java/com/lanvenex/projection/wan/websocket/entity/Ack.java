package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * Acknowledge settings: after how many messages, or how long, received messages are acknowledged.
 */
@Keep
public class Ack {
    public int window;
    public int period;
}
