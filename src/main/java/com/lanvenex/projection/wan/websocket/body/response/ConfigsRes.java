package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Config;

/**
 * The cast server's link settings (periods in seconds).
 */
@Keep
public class ConfigsRes {
    public String type;
    public Config config;
}
