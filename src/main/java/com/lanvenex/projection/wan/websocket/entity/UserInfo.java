package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The signed-in user of a device on the cast server: id and login type.
 */
@Keep
public class UserInfo {
    public String id;
    public String type;
}
