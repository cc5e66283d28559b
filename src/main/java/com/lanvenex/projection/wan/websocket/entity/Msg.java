/*
 * Gson body of a TV message relayed by the cast server. The keys "status_type", "direct_msg" and
 * "clarity_list" map to camel-case fields through SerializedName.
 */
package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;

import java.util.List;

/**
 * Body of a message from the TV through the cast server.
 */
@Keep
public class Msg {
    public long seq;
    @SerializedName("status_type")
    public String statusType;
    @SerializedName("direct_msg")
    public String directMsg;
    public TsVideoInfo video;
    public Volume volume;
    public ClarityInfo clarity;
    @SerializedName("clarity_list")
    public List<ClarityInfo> clarityList;
}
