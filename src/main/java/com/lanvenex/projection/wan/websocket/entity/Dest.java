package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The receiver of a server message.
 */
@Keep
public class Dest {
    public String id;
    public String type;
}
