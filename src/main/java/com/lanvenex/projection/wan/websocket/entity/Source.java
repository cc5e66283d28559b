package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The sender of a server message.
 */
@Keep
public class Source {
    public String id;
    public String type;
}
