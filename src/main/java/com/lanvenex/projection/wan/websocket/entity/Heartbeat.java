package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Heartbeat settings of the cast server link: period and how many misses drop it.
 */
@Keep
public class Heartbeat {
    public int period;
    @SerializedName("fail_num")
    public int failNum;
}
