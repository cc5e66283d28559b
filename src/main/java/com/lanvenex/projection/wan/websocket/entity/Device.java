/*
 * Describes a device in websocket messages; the request builders fill it before serialization.
 */
package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Device {
    public String id;
    public NetInfo network;
    public UserInfo user;
    public String type;
    public String state;
    public List<Tag> tags;
}
