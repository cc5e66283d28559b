/*
 * Describes the TV side: guid, qua, name, state and tags, with ONLINE and OFFLINE constants for
 * the state string.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 电视信息
 *
 */
@Keep
public class TvInfo implements Serializable {
    public String guid;
    public String qua;
    public String name;
    public String state;
    public ArrayList<Tag> tags; /* 标签 */
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";
}
