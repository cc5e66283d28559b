/*
 * Control body; it does not extend BaseReq, so the caller must fill auth. It sends the string
 * proto_version "2.0.0" in place of a numeric version field. The SerializedName fields map
 * camelCase names to snake_case keys.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.Volume;

/**
 * 控制请求
 */
@Keep
public class ControlReq {

    public String scene;
    public String type;
    @SerializedName("proto_version")
    public String protoVersion = "2.0.0";
    public JsonObject auth;
    public String op;
    /**
     * seq, deltaVolume and offset are primitives, so Gson writes 0 for any left unset.
     */
    public long seq;
    public TvInfo tv;
    public PhoneInfo phone;
    public ClarityInfo clarity;
    public Volume volume;
    @SerializedName("delta_volume")
    public int deltaVolume;
    public TsVideoInfo video;
    @SerializedName("direct_msg")
    public String directMsg;
    public int offset;
}
