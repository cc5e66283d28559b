package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * Network of a device on the cast server.
 */
@Keep
public class NetInfo {
    public String ip;
    public String ssid;
}
